/*
 * Caches category lists in a local table and reads them back by category type and signed-in user.
 * saveAll writes each MapEntity as one row tagged with the session's Weibo id and the type, and a
 * type of "1" first empties the table. query selects the rows that match both tags and rebuilds
 * MapEntity objects from them. Both methods call initTable first, which sets tableName and opens
 * the database through BaseDao before db is used.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 分类数据操作类
 */
public final class CategoryStore extends BaseDao {    
    /**
     * Single shared instance, created when the class loads and returned by getInstance.
     */
    private static CategoryStore instance = new CategoryStore();
    
    /**
     * Set by every initTable call; all SQL in this class is built from it.
     */
    String tableName;

    public static CategoryStore getInstance() {
        return instance;
    }
    
    /**
     * 初始化表名
     */
    private void initTable() throws DatabaseException {
        tableName = DatabaseTables.TABLE_NAMES[6];
        openDatabase();
    }
    
    /**
     * 存储分类列表信息
     */
    public void saveAll(ArrayList dataList, String categoryType/*请求类型*/) throws DatabaseException {
        // Must run before db is used, since it opens the database and fixes tableName.
        initTable();
       
        // Only the exact string "1" clears the table; null or any other type adds to the rows
        // already there.
        if ("1".equals(categoryType)) {
        	// 类型为1则刷新数据，删掉原有数据
        	initTable();
            db.delete(tableName, null, null);
        }
        
        try {
        	db.beginTransaction();
            // Each element must be a MapEntity; any other type throws inside the try and comes out
            // as DatabaseException.
            for (Iterator iterator = dataList.iterator(); iterator.hasNext();) {
            	MapEntity entity = (MapEntity) iterator.next();
                
                // The row uses the MessageTable.columns layout. Entity fields 0 to 10 go to
                // columns 1 to 11, the user id to 12 and the type to 13.
                String values[] = new String[MessageTable.columns.length];
                values[12] = UserSession.getWeiboId();
                values[1] = entity.getString(0);
                values[2] = entity.getString(1);
                values[3] = entity.getString(2);
                values[4] = entity.getString(3);
                values[5] = entity.getString(4);
                values[6] = entity.getString(5);
                values[7] = entity.getString(6);
                values[8] = entity.getString(7);
                values[9] = entity.getString(8);
                values[10] = entity.getString(9);
                values[11] = entity.getString(10);
                values[13] = categoryType;
                insertRow(tableName, MessageTable.columns, values);
            }
            // Reached only when every row was inserted, so endTransaction in finally commits;
            // after an exception the transaction ends without this mark.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            throw new DatabaseException();
        } finally {
        	db.endTransaction();
        }
    }
    
    /**
     * 分类查询
     * 
     * @param categoryType 请求类型
     * @return Object[0]存放列表 Object[1]存放总数
     */
    public Object[] query(String categoryType) throws DatabaseException {
        initTable();
        Object[] objs = new Object[2];
        ArrayList dataList = new ArrayList();
        
        // 查询分类列表信息
        String sql = "select * from " + tableName + " where " + MessageTable.columns[13] + " = ? " + " and " + MessageTable.columns[12] + " = ?";
        // The list query and the count query share these two arguments, bound to column 13 and
        // then column 12.
        String[] where = new String[]{categoryType,UserSession.getWeiboId()};
        int count = 0;
        Cursor cursor = db.query(sql, where);
        
        // 分类查询总数
		String sql2 = "select count(-1) from " + tableName + " where " + MessageTable.columns[13] + " = ? " + " and " + MessageTable.columns[12] + " = ?";
		String[] where2 = where;
		Cursor cursor2 = db.query(sql2, where2);
		if (cursor2.moveToFirst()) {
		    count = cursor2.getInt(0);
		}
		cursor2.close();
		
        // Rebuilds each entity from its row: column n goes back under key n-1, for keys 0 to 7, 9
        // and 10.
        if (cursor.moveToFirst()) {
            do {
                MapEntity entity = new MapEntity();
                entity.put(2, cursor.getString(3));
                entity.put(1, cursor.getString(2));
                entity.put(7, cursor.getString(8));
                entity.put(5, cursor.getString(6));
                entity.put(0, cursor.getString(1));
                entity.put(6, cursor.getString(7));
                entity.put(3, cursor.getString(4));
                entity.put(9, cursor.getString(10));
                entity.put(4, cursor.getString(5));
                entity.put(10, cursor.getString(11));
                dataList.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
    
        // Slot 0 holds the ArrayList of MapEntity and slot 1 the row count, boxed as an Integer.
        objs[0] = dataList;
        objs[1] = count;
        return objs;
    }
}
