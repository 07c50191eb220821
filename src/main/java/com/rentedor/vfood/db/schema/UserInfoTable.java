/*
 * Defines the 20 column names of the user information table and builds its CREATE TABLE IF NOT
 * EXISTS statement for DatabaseTables.TABLE_NAMES[1], logging it at debug level. id is the integer
 * primary key. user_id through my_subscribe, and avatar_small, are NOT NULL TEXT. ps_username,
 * ps_password, my_phone and the five columns from my_share to my_photo may be null.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 
 * 用户数据库
 * 
 */
public final class UserInfoTable {
	/**
	 * Each index from 0 to 19 is named by position in the statement, so the names and the
	 * statement must change together.
	 */
	public static final String[] columns = { "id", "user_id", "name", "avatar_large",
			"gender", "location", "my_coupon", "my_lottery_coupon",
			"my_common_coupon", "my_unread_notice", "my_subscribe",
			"ps_username", "ps_password", "my_phone", "avatar_small","my_share","my_footmark","my_like","my_liked","my_photo"};

	public final String createTableSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseTables.TABLE_NAMES[1] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " TEXT NOT NULL, "
				+ columns[2] + " TEXT NOT NULL, " + columns[3] + " TEXT NOT NULL, "
				+ columns[4] + " TEXT NOT NULL, " + columns[5] + " TEXT NOT NULL, "
				+ columns[6] + " TEXT NOT NULL, " + columns[7] + " TEXT NOT NULL, " 
				+ columns[8] + " TEXT NOT NULL, " + columns[9] + " TEXT NOT NULL, " 
				+ columns[10] + " TEXT NOT NULL," + columns[11] + " TEXT,"
				+ columns[12] + " TEXT," + columns[13] + " TEXT,"
				+ columns[14] + " TEXT NOT NULL," + columns[15] + " TEXT,"
				+ columns[16] + " TEXT," + columns[17] + " TEXT,"
				+ columns[18] + " TEXT," + columns[19] + " TEXT)";
		Log.d(getClass().getSimpleName(), " createSQL = "
				+ createSQL);
		return createSQL;
	}
}
