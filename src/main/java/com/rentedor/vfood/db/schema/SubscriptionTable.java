/*
 * Defines nine column names for the subscription table and builds its CREATE TABLE IF NOT EXISTS
 * statement for DatabaseTables.TABLE_NAMES[5], logging it at debug level. id is the integer
 * primary key and the other eight columns, among them companyid and page, are NOT NULL TEXT, so a
 * row missing any of them is rejected.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 
 * 订阅列表数据库
 * 
 */
public final class SubscriptionTable {
	
	public static final String[] columns = { "id", "title","content","uid", "guid", "type","companyid", "companyname", "page" };
	
	
	public final String createTableSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseTables.TABLE_NAMES[5] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " TEXT NOT NULL, " + columns[2] + " TEXT NOT NULL, " + columns[3] + " TEXT NOT NULL, "
						+ columns[4] + " TEXT NOT NULL, " + columns[5] + " TEXT NOT NULL, " + columns[6] + " TEXT NOT NULL, " + columns[7] + " TEXT NOT NULL, " 
						+ columns[8] + " TEXT NOT NULL)";
		Log.d(getClass().getSimpleName(), " createSQL = "
				+ createSQL);
		return createSQL;
	}
	
}
