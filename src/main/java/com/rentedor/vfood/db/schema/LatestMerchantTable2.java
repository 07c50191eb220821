/*
 * Defines 13 merchant-related column names and builds the CREATE TABLE IF NOT EXISTS statement for
 * the table DatabaseTables.TABLE_NAMES[14], logging it at debug level. id is the integer primary
 * key and the other twelve columns are nullable TEXT.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 商家最新登陆表
 * 
 */
public final class LatestMerchantTable2 {
	/**
	 * Indices 0 to 12 are named by position in the statement, so the array and the statement must
	 * change together.
	 */
	public static final String[] columns = { "id", "uid", "merchant_id", "merchant_name", "merchant_url", "member_count", "integral", "coupon", "cash", "begin_date",
        "end_date", "mobile",  "online"  };

	
	public final String createTableSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseTables.TABLE_NAMES[14] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " TEXT, " + columns[2] + " TEXT, " + columns[3] + " TEXT, " + columns[4]
				+ " TEXT, " + columns[5] + " TEXT, "+ columns[6] + " TEXT, "+  columns[7]+ " TEXT, " +  columns[8] + " TEXT, " +  columns[9]
				+ " TEXT, " +  columns[10] + " TEXT, " + columns[11] + " TEXT, " + columns[12] + " TEXT)";

        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
		return createSQL;
	}
}
