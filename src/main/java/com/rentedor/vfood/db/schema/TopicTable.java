/*
 * Builds the CREATE TABLE IF NOT EXISTS statement for the topic table
 * DatabaseTables.TABLE_NAMES[3] from five column names and logs it at debug level: id is the
 * integer primary key, and content, page, title and times are NOT NULL TEXT.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

public final class TopicTable {
	public static final String[] columns = { "id", "content", "page", "title", "times" };
	
	public final String createTableSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[3] + "(" 
				+ columns[ 0 ] + " INTEGER PRIMARY KEY, " 
				+ columns[ 1 ] + " TEXT NOT NULL, " 
				+ columns[ 2 ] + " TEXT NOT NULL,"
				+ columns[ 3 ] + " TEXT NOT NULL,"
				+ columns[ 4 ] + " TEXT NOT NULL)";
		Log.d(getClass().getSimpleName(), 
				" createSQL = " + createSQL);
		return createSQL;
	}
}
