/*
 * Declares the five columns of the lastest_merchant table, TABLE_NAMES index 10, and builds its
 * CREATE TABLE statement.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

;

/**
 * 最新选择的商户表
 * 
 * 
 */
public final class LatestMerchantTable {

    /** 列名数组 */
     public static final String[] COLUMNS = {
        "id",
        "store_id",
        "merchant_name",
        "uid",
        "merchant_address"// 商户地址
    };

    /**
     * 创建此表的SQL语句
     * 
     * @return SQL语句
     */
    public String buildCreateSql() {
        // Only id is constrained; store_id, merchant_name, uid and merchant_address are nullable
        // text in array order.
        String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[10] + "(" + COLUMNS[0] + " INTEGER PRIMARY KEY" + ", " + COLUMNS[1] + " TEXT, "
                + COLUMNS[2] + " TEXT, " + COLUMNS[3] + " TEXT, " + COLUMNS[4] + " TEXT)";

        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
        return createSQL;
    }
}
