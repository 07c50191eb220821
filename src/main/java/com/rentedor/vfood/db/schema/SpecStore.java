/*
 * Caches member cards per shop in a local table. saveAll stores MemberCard objects as rows tagged
 * with shopId and the isMergeCoupon flag, and first deletes that shop's rows when the flag is "1".
 * query2 reads back the rows for a shop and flag as MemberCard objects and pairs them with a count
 * of the shop's rows. Both methods start with initTable, which sets tableName and opens the
 * database through BaseDao.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.MemberCard;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 商户信息操作类
 */
public final class SpecStore extends BaseDao {
    /**
     * Single instance built at class load; the constructor is private.
     */
    private static SpecStore instance = new SpecStore();
    
    String tableName;
    
    private SpecStore() {
        
    }
    
    public static SpecStore getInstance() {
        return instance;
    }
    
    /**
     * 初始化表名
     */
    private void initTable() throws DatabaseException {
        tableName = DatabaseTables.TABLE_NAMES[11];
        openDatabase();
    }

    
    /**
     * 插入会员信息
     * 
     * @param couponList 数据集
     * @param shopId 门店ID
     * @param isMergeCoupon 是否覆盖存储
     */
    public void saveAll(ArrayList couponList, String shopId, String isMergeCoupon) throws DatabaseException {
        initTable();
        
        // isMergeCoupon must not be null; with "1" every row for this shopId is removed before
        // inserting, whatever flag those rows carried.
        if (isMergeCoupon.equals("1")) {
            initTable();
            // 删除掉之前的商户优惠券信息
            String whereClause = MerchantCouponTable.columns[1] + " = ? ";
            String[] whereArgs = new String[] { shopId };
            db.delete(tableName, whereClause, whereArgs);
        }
        
        try {
            db.beginTransaction();
            
            // 新增优惠劵数据
            for (Iterator iterator = couponList.iterator(); iterator.hasNext();) {
                // Elements must be MemberCard objects; a cast or insert failure is printed, then
                // rethrown as DatabaseException, and the transaction is never marked successful.
                MemberCard store = (MemberCard) iterator.next();
                
                // 存储卡劵数据        
                String values[] = new String[MerchantCouponTable.columns.length];
                // Row slots follow MerchantCouponTable.columns: slot 1 holds shopId, slots 2 to 10
                // the card fields and slot 11 the flag; slot 0 stays null.
                values[1] = shopId;
                values[11] = isMergeCoupon;
                
                values[2] = store.getCardId();
                values[3] = store.getCardName();
                values[4] = store.getCardTitle();          
                // Card type is stored as its decimal string and parsed back with Integer.valueOf
                // in query2.
                values[5] = store.getCardType() + "";
                values[6] = store.getDiscount();          
                values[7] = store.getStartDate();
                values[8] = store.getEndDate();
                values[9] = store.getLogo();
                values[10] = store.getRemark();
                
                insertRow(tableName, MerchantCouponTable.columns, values);
            }
            
            db.setTransactionSuccessful();
        } catch (Exception ex) {
        	ex.printStackTrace();
            throw new DatabaseException();
        } finally {
        	db.endTransaction();
        }
    }
    
    /**
     * 查询商户优惠信息
     * 
     * @param shopId 商家ID
     */
    public Object[] query2(String shopId, String isMergeCoupon) throws DatabaseException {
    	initTable();
        
        // 查询会员信息列表
        String sql = "select * from " + tableName + " where " + MerchantCouponTable.columns[1] + " = ? and " + MerchantCouponTable.columns[11] + " = ?";
        // Binds shopId to column 1 and the flag to column 11.
        String[] where = new String[]{shopId, isMergeCoupon};
        Cursor cursor = db.query(sql, where);
        
        Object obj[] = new Object[2];
        ArrayList couponList = new ArrayList();
        if (cursor.moveToFirst()) {
            do {
                MemberCard store = new MemberCard();
                store.setCardId(cursor.getString(2));
                store.setCardName(cursor.getString(3));
                // Column 5 must hold an integer string, or Integer.valueOf throws
                // NumberFormatException.
                store.setCardType(Integer.valueOf(cursor.getString(5)).intValue());
                store.setCardTitle(cursor.getString(4));
                store.setDiscount(cursor.getString(6));
                store.setStartDate(cursor.getString(7));
                store.setEndDate(cursor.getString(8));
                store.setLogo(cursor.getString(9));
                store.setRemark(cursor.getString(10));
                
                couponList.add(store);
            } while (cursor.moveToNext());
        }
        obj[0] = couponList;
        cursor.close();
        
        // 查询数据量
        int count = 0; 
        // Filters on shopId only, so rows saved under any flag are counted.
        String countSql = " select count(-1) from " + tableName + " where " + MerchantCouponTable.columns[1] + " = ? ";
        String[] countWhere = new String[] { shopId };
        Cursor countCursor = db.query(countSql, countWhere);
        if (countCursor.moveToFirst()) {
        	count = countCursor.getInt(0);
        }
        Logger.d("count====" + count);
        // obj[0] holds the MemberCard list and obj[1] the count as an Integer.
        obj[1] = count;
        countCursor.close();
        
        return obj;
    }
}
