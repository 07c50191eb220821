/*
 * Caches shop lists in a local table, tagged with a shop type and the signed-in user's Weibo id.
 * saveAll inserts one row per MapEntity inside a transaction and clears the table first when the
 * type is "1". query rebuilds MapEntity objects from the rows that match both tags. It returns
 * that list paired with a count from a separate query.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 门店数据操作类
 */
public final class ShopStore extends BaseDao {
    /**
     * Eager singleton, reached through getInstance.
     */
    private static ShopStore instance = new ShopStore();
    
    String tableName;

    private ShopStore() {
        
    }
    
    public static ShopStore getInstance() {
        return instance;
    }
    

    /**
     * 初始化表名
     */
    private void initTable() throws DatabaseException {
        // Uses table index 7; openDatabase comes from BaseDao and must run before db is used.
        tableName = DatabaseTables.TABLE_NAMES[7];
        openDatabase();
    }
    
    /**
     * 门店存储信息
     */
    public void saveAll(ArrayList dataList, String shopType /*1为刷新数据*/) throws DatabaseException {
        initTable();
        
        if ("1".equals(shopType)) {
        	// 类型为1则刷新数据，删掉原有数据
        	initTable();
            db.delete(tableName, null, null);
        }
        try {
        	db.beginTransaction();
            for (Iterator iterator = dataList.iterator(); iterator.hasNext();) {
                MapEntity entity = (MapEntity) iterator.next();
                
                // Entity fields 0 to 5 go to columns 1 to 6, column 7 holds the Weibo id and
                // column 8 holds the type.
                String values[] = new String[ShareTable.columns.length];
                values[7] = UserSession.getWeiboId();
                values[1] = entity.getString(0);
                values[2] = entity.getString(1);
                values[6] = entity.getString(5);
                values[5] = entity.getString(4);
                values[3] = entity.getString(2);
                values[4] = entity.getString(3);
                values[8] = shopType;
                insertRow(tableName, ShareTable.columns, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            throw new DatabaseException();
        } finally {
        	db.endTransaction();
        }
    }
    
    /**
     * 门店查询
     * 
     * @param shopType 请求类型
     * @return Object[0]存放列表 Object[1]存放总数
     */
    public Object[] query(String shopType) throws DatabaseException {
        initTable();
        Object[] objs = new Object[2];
        ArrayList dataList = new ArrayList();
        
    	// 查询对应门店列表信息
        String sql = "select * from " + tableName + " where " + ShareTable.columns[8] + " = ? and " + ShareTable.columns[7] + " =?";
        // Binds shopType to column 8 and the session's Weibo id to column 7.
        String[] where = new String[]{shopType, UserSession.getWeiboId()};
        Cursor cursor = db.query(sql, where);
        
        // 查询门店总数
        int count = 0;
		// Counts the table with no filter; where2 is null because this SQL has no placeholders.
		String sql2 = "select count(-1) from " + tableName;
		String[] where2 = null;
		Cursor cursor2 = db.query(sql2, where2);
		if (cursor2.moveToFirst()) {
		    count = cursor2.getInt(0);
		}
		cursor2.close();
		
        if (cursor.moveToFirst()) {
            do {
                MapEntity entity = new MapEntity();
                // Column n is read back under entity key n-1, the reverse of the mapping in
                // saveAll.
                entity.put(1, cursor.getString(2));
                entity.put(5, cursor.getString(6));
                entity.put(0, cursor.getString(1));
                entity.put(4, cursor.getString(5));
                entity.put(2, cursor.getString(3));
                entity.put(3, cursor.getString(4));
                dataList.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
    
        // objs[0] is the ArrayList of MapEntity and objs[1] is the count as an Integer.
        objs[0] = dataList;
        objs[1] = count;
        return objs;
    }

}
