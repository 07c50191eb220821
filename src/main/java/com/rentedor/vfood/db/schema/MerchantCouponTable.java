/*
 * Defines 12 column names for a merchant coupon table and builds its CREATE TABLE IF NOT EXISTS
 * statement for DatabaseTables.TABLE_NAMES[11], logging it at debug level. id is the integer
 * primary key and the other eleven columns are nullable TEXT.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 优惠券数据库
 * 
 */
public final class MerchantCouponTable {

    /**
     * Indices 2 to 10 hold the same names as in LatestMerchantTable2, but index 1 is guid and
     * index 11 is page, so the two arrays cannot be swapped by index.
     */
    public static final String[] columns = { "id", "guid", "merchant_id", "merchant_name", "merchant_url", "member_count", "integral", "coupon", "cash", "begin_date",
            "end_date", "page" };

    public final String createTableSql() {
        String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[11] + "(" + columns[0] + " INTEGER PRIMARY KEY, " + columns[1] + " TEXT, "
                + columns[2] + " TEXT, " + columns[3] + " TEXT, " + columns[4] + " TEXT, " + columns[5] + " TEXT, " + columns[6] + " TEXT, " + columns[7]
                + " TEXT, " + columns[8] + " TEXT, " + columns[9] + " TEXT, " + columns[10] + " TEXT, " + columns[11] + " TEXT)";

        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
        return createSQL;
    }
}
