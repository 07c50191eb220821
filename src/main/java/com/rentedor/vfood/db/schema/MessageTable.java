/*
 * Defines the 14 column names of the message table and builds its CREATE TABLE IF NOT EXISTS
 * statement for DatabaseTables.TABLE_NAMES[6], logging it at debug level. id is the integer
 * primary key. mid, postcard_info and guid may be null, and every other TEXT column is NOT NULL,
 * so an insert that leaves one of those unset fails.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 
 * 消息数据库
 * 
 */
public final class MessageTable {
	/**
	 * Indices 0 to 13 are named by position in the statement below.
	 */
	public static final String[] columns = { "id", "nickname", "content", "action", "second", "uid", "message", "postcard", "imageurl", "mid", "type", "postcard_info", "guid", "page" };
	

	public final String createTableSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseTables.TABLE_NAMES[6] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " TEXT NOT NULL, " + columns[2] + " TEXT NOT NULL, " + columns[3] + " TEXT NOT NULL, "
				+ columns[4] + " TEXT NOT NULL, " + columns[5] + " TEXT NOT NULL, " + columns[6] + " TEXT NOT NULL, " + columns[7] + " TEXT NOT NULL, " 
				+ columns[8] +" TEXT NOT NULL , " + columns[9] + " TEXT , " + columns[10] + " TEXT NOT NULL , " + columns[11] + " TEXT , "  
				+ columns[12] +" TEXT , " + columns[13] + " TEXT NOT NULL)";
		
		Log.d(getClass().getSimpleName(), " createSQL = "
				+ createSQL);
		return createSQL;
	}

}
