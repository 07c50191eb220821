/*
 * Caches coupons per shop and member in a local table. saveAll stores Coupon objects as rows
 * tagged with shopId, userId and the isMergeCoupon flag, and first deletes that shop and member's
 * rows when the flag is "1". query reads the rows back, filtered by shop, member, status and flag,
 * and also returns a count under the same filter. Each public method calls initTable first to set
 * tableName and open the database.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.vfood.entity.Coupon;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 优惠劵数据操作类
 */
public final class ItemStore extends BaseDao {
    /**
     * Created at class load; the private constructor leaves getInstance as the only way to reach
     * it.
     */
    private static ItemStore instance = new ItemStore();
    
    String tableName;
    
    private ItemStore() {
        
    }
    
    public static ItemStore getInstance() {
        return instance;
    }
    
    /**
     * 初始化表名
     */
    private void initTable() throws DatabaseException {
        tableName = DatabaseTables.TABLE_NAMES[12];
        openDatabase();
    }
    
    /**
     * 数据保存
     * 
     * @param couponList 数据集
     * @param shopId 门店ID
     * @param userId 会员ID
     * @param isMergeCoupon 是否覆盖存储
     */
    public void saveAll(ArrayList couponList, String shopId, String userId, String isMergeCoupon) throws DatabaseException {
        initTable();
        
        // isMergeCoupon must not be null, since equals is called on it; with "1" only the rows for
        // this shopId and userId are removed, not the whole table.
        if (isMergeCoupon.equals("1")) {
        	initTable(); 
            // 删除掉之前的商户优惠券信息
            String whereClause = CouponTable2.columns[1] + " = ? and " + CouponTable2.columns[2] + " = ?";
            String[] whereArgs = new String[] { shopId, userId };
            db.delete(tableName, whereClause, whereArgs);
        }
        
        try {
        	db.beginTransaction();
            for (Iterator iterator = couponList.iterator(); iterator.hasNext();) {
                // Elements must be Coupon objects; a ClassCastException or an insert error is
                // printed and rethrown as DatabaseException, and the transaction is never marked
                // successful.
                Coupon store = (Coupon) iterator.next();
                
                // 插入优惠劵
                String values[] = new String[CouponTable2.columns.length];
                // Slots follow CouponTable2.columns order and slot 0 stays null; title goes in 3
                // and coupon id in 4, which query reads back by the same positions.
                values[1] = shopId;
                values[2] = userId;
                values[4] = store.getCouponId();
                values[3] = store.getTitle();
                values[5] = store.getContent();
                values[6] = store.getValidDate();
                // Status is stored as its decimal string, so 1 becomes "1", which the status IN
                // filter in query compares against.
                values[7] = store.getStatus() + "";
                values[8] = isMergeCoupon;
                insertRow(tableName, CouponTable2.columns, values);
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
     * 查询优惠券
     * 
     * @param type 优惠券状态，-1为全部
     * @param shopId 门店ID
     * @param userId 会员ID
     * @param isMergeCoupon 是否覆盖存储
     */
    public Object[] query(String shopId, String userId, String type, String isMergeCoupon) throws DatabaseException {
        initTable();
        Object obj[] = new Object[2];
        ArrayList couponList = new ArrayList();
        
        String cType = null;
        // Maps type to a quoted IN list: "-1" gives '0','1','2', "0" and "1" give themselves, and
        // anything else, including null, gives '2'. Only these fixed literals are spliced into the
        // SQL; the other values are bound as arguments.
        if ("-1".equals(type))
        	cType = "'0','1','2'";
        else if ("0".equals(type))
        	cType = "'0'";
        else if ("1".equals(type))
        	cType = "'1'";
        else 
        	cType = "'2'";
        
    	// 查询优惠券列表
        String sql = "select * from " + tableName + " where " + CouponTable2.columns[1] + " = ? and " + CouponTable2.columns[2] + " = ? and "+ CouponTable2.columns[7] + " in ("+ cType +") and " + CouponTable2.columns[8] + " = ?";
        String[] args = new String[] { shopId, userId, isMergeCoupon };
        Cursor cursor = db.query(sql, args);
        if (cursor.moveToFirst()) {
            do {
                Coupon store = new Coupon();
                store.setCouponId(cursor.getString(4));
                store.setTitle(cursor.getString(3));
                store.setContent(cursor.getString(5));
                store.setValidDate(cursor.getString(6));
                // The status column must hold an integer string; Integer.valueOf throws
                // NumberFormatException on null or any other text.
                store.setStatus(Integer.valueOf(cursor.getString(7)).intValue());
                
                couponList.add(store);
            } while (cursor.moveToNext());
        }
        obj[0] = couponList;
        cursor.close();
        
        // 查询数据量
        int count = 0; 
        // Same WHERE clause and arguments as the list query, so the count covers the same rows
        // returned in obj[0].
        String countSql = " select count(-1) from " + tableName + " where " + CouponTable2.columns[1] + " = ? and " + CouponTable2.columns[2] + " = ? and "+ CouponTable2.columns[7] + " in ("+ cType +") and " + CouponTable2.columns[8] + " = ?";
        String[] countWhere = new String[] { shopId, userId, isMergeCoupon };
        Cursor countCursor = db.query(countSql, countWhere);
        if (countCursor.moveToFirst()) {
        	count = countCursor.getInt(0);
        }
        obj[1] = count;
        countCursor.close();
        
        return obj;
    }
}
