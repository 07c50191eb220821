/*
 * Builds the CREATE TABLE IF NOT EXISTS statement for the table named
 * DatabaseTables.TABLE_NAMES[12] and logs it at debug level; id is the integer primary key and
 * every other column is nullable TEXT.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 
 * 优惠券数据库
 * 
 */
public final class CouponTable2 {
	
	public static final String[] columns = { "id", "guid", "company_id", "coupon_name", "coupon_code", "start_date",
		"end_date","use","page" };
	
	public final String createTableSql() {
		// The statement names the columns by index, so a name added to columns must also be added
		// here.
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseTables.TABLE_NAMES[12] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " TEXT, " + columns[2] + " TEXT, " + columns[3] + " TEXT, " + columns[4]
				+ " TEXT, " + columns[5] + " TEXT, " + columns[6] + " TEXT, " + columns[7] + " TEXT, " + columns[8] + " TEXT)";

		Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
		return createSQL;
	}
}
