/*
 * Defines the 24 column names of a review table and builds its CREATE TABLE IF NOT EXISTS
 * statement for DatabaseTables.TABLE_NAMES[8], logging the SQL at debug level. id is the integer
 * primary key, page is the only NOT NULL column, and every other column is nullable TEXT.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

public final class FoodReviewTable {
	
	
	/**
	 * The statement below names indices 0 to 23 by position, so a name added to the array but not
	 * to the statement is left out of the table.
	 */
	public static final String[] columns = { "id", "create_time", "store_name", "mid", "text", "score","pic_style","like_count", "comment_count", "comment_user_name1", 
		"comment_user_comment1", "user_time1", "comment_user_name2", "comment_user_comment2", "user_time2", "guid",
		"url", "comment_num", "comment_from", "taste","environment","service","avgprice", "page" };
	
	
	public final String createTableSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseTables.TABLE_NAMES[8] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " TEXT, " + columns[2] + " TEXT, " + columns[3] + " TEXT, " + columns[4]
				+ " TEXT, " + columns[5] + " TEXT , "+ columns[6] + " TEXT , "+  columns[7]+ " TEXT , " +  columns[8] + " TEXT , " +  columns[9]
				+ " TEXT , " +  columns[10] + " TEXT , " + columns[11] + " TEXT , " + columns[12] + " TEXT , " + columns[13] + " TEXT , " + columns[14]
				+ " TEXT , " + columns[15] + " TEXT , " + columns[16] + " TEXT , " + columns[17] + " TEXT , " + columns[18] + " TEXT , " + columns[19]
				+ " TEXT , " + columns[20] + " TEXT , " + columns[21] + " TEXT , " + columns[22] + " TEXT , " + columns[23] +" TEXT NOT NULL)";
		
		Log.d(getClass().getSimpleName(), " createSQL = "
				+ createSQL);
		return createSQL;
	}

}
