/*
 * Lists the twelve coupon columns and builds the CREATE TABLE statement for TABLE_NAMES index 4,
 * which DatabaseTables gathers when it initializes.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

;

/**
 * 优惠卷表
 * 
 * 
 */
public final class CouponTable {

    /** 列名数组 */
     public static final String[] COLUMNS = {
                "id",
                "guid",
                "coupon_id",
                "coupon_name",
                "coupon_type",
                "coupon_state",
                "coupon_code",
                "coupon_start",
                "coupon_end",
                "coupon_page",
                "item_id",
                "vice_name"

        };
   

    /**
     * 创建此表的SQL语句
     * 
     * @return SQL语句
     */
    public String buildCreateSql() {
        // Every column after id is text; indexes 1, 2, 4, 5, 7 and 9 are NOT NULL, so any insert
        // must supply them, while 3, 6, 8, 10 and 11 may be null.
        String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[4] + "("
                + COLUMNS[0] + " INTEGER PRIMARY KEY" + ", " 
                + COLUMNS[1]	+ " TEXT NOT NULL, "
                + COLUMNS[2] 	+ " TEXT NOT NULL, "
                + COLUMNS[3]	+ " TEXT , "
                + COLUMNS[4] 	+ " TEXT NOT NULL, "
                + COLUMNS[5] 	+ " TEXT NOT NULL, "
                + COLUMNS[6]	+ " TEXT, "
                + COLUMNS[7]	+ " TEXT NOT NULL, "
                + COLUMNS[8] 	+ " TEXT , "
                + COLUMNS[9]	+ " TEXT NOT NULL, "
                + COLUMNS[10]	+ " TEXT ,"
                + COLUMNS[11] 	+ " TEXT )";

        // The statement is logged under the class's simple name and returned unchanged.
        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
        return createSQL;
    }
}
