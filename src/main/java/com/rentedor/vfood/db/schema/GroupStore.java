/*
 * Caches group lists in a local table, keyed by group type and the signed-in user's Weibo id.
 * saveAll inserts one row per MapEntity inside a transaction and clears the table first when the
 * type is "1". query returns the matching rows as MapEntity objects together with their count.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupStore extends BaseDao{
	/**
	 * Eager singleton; the private constructor leaves getInstance as the only way to reach it.
	 */
	private static GroupStore instance = new GroupStore();
	
	String tableName;
	
	private GroupStore(){
		
	}
	
	public static GroupStore getInstance() {
		return instance;
	}
	
	/**
	 * 初始化表名
	 */
	private void initTable() throws DatabaseException{
		tableName = DatabaseTables.TABLE_NAMES[5];
		openDatabase();
	}
	
	/**
	 * 保存分组列表信息
	 */
	public void saveAll(ArrayList dataList, String groupType) throws DatabaseException{
		initTable();
		
		if ("1".equals(groupType)) {
        	// 类型为1则刷新数据，删掉原有数据
			initTable();
			db.delete(tableName, null, null);
        }
		
		try {
			db.beginTransaction();
			for(Iterator iterator = dataList.iterator(); iterator.hasNext();){
				MapEntity entity = (MapEntity) iterator.next();
				
				// Entity fields 0 and 1 go to columns 1 and 2, and fields 2 to 4 go to columns 5
				// to 7; columns 3 and 4 hold the session's Weibo id and name, and column 8 holds
				// the type.
				String values[] = new String[SubscriptionTable.columns.length];
				values[4] = UserSession.getName();
				values[3] = UserSession.getWeiboId();
				values[1] = entity.getString(0);
                values[8] = groupType;
                values[2] = entity.getString(1);
                values[5] = entity.getString(2);
                values[6] = entity.getString(3);
                values[7] = entity.getString(4);
                insertRow(tableName, SubscriptionTable.columns, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			throw new DatabaseException();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * 分组信息查询
	 * @param groupType 请求类型
	 */
	public Object[] query(String groupType) throws DatabaseException{
		initTable();
		Object[] objs = new Object[2];
		ArrayList dataList = new ArrayList();
		
		// 查询组信息列表信息
		String sql = "select * from " + tableName + " where " + SubscriptionTable.columns[8] + " = ? and " + SubscriptionTable.columns[3] + " = ?";
		// Filters on type (column 8) and user id (column 3); the count query reuses this same
		// array.
		String[]where = new String[]{groupType ,UserSession.getWeiboId()};
		Cursor cursor = db.query(sql, where);
		int count = 0;
		
		// 查询分组信息总数
		String sql2 = "select count(-1) from " + tableName + " where " + SubscriptionTable.columns[8] + " = ? and " + SubscriptionTable.columns[3] + " = ?";
		String[] where2 = where;
		Cursor cursor2 = db.query(sql2, where2);
		if (cursor2.moveToFirst()) {
		    count = cursor2.getInt(0);
		}
		cursor2.close();
		
		if(cursor.moveToFirst()){
			do{
				MapEntity entity = new MapEntity();
				// Reverses the save mapping; the session name in column 4 is not put back into the
				// entity.
				entity.put(0, cursor.getString(1));
				entity.put(1, cursor.getString(2));
				entity.put(2, cursor.getString(5));
				entity.put(3, cursor.getString(6));
				entity.put(4, cursor.getString(7));
				dataList.add(entity);
			}while(cursor.moveToNext());
		}
		cursor.close();
		objs[0] = dataList;
		objs[1] = count;
		return objs;		
	}
}
