/*
 * Defines nine column names for the share table and builds its CREATE TABLE IF NOT EXISTS
 * statement for DatabaseTables.TABLE_NAMES[7], logging it at debug level. Apart from the integer
 * primary key id, every column is NOT NULL TEXT, so each insert must supply all eight values, page
 * included.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 
 * 分享数据库
 * 
 */
public final class ShareTable {
	public static final String[] columns = { "id", "nickname", "content", "weibo", "weibopic", "second", "imgurl", "guid", "page" };

	public final String createTableSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseTables.TABLE_NAMES[7] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " TEXT NOT NULL, " + columns[2] + " TEXT NOT NULL, " + columns[3] + " TEXT NOT NULL, "
				+ columns[4] + " TEXT NOT NULL, " + columns[5] + " TEXT NOT NULL, " + columns[6] + " TEXT NOT NULL, " + columns[7] + " TEXT NOT NULL, " +
						columns[8] + " TEXT NOT NULL)";
		Log.d(getClass().getSimpleName(), " createSQL = "
				+ createSQL);
		return createSQL;
	}
}
