/*
 * Holds the three column names of the company table and builds its CREATE TABLE statement, where
 * only id carries a constraint.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

;

/**
 * 公司信息表
 * 
 * 
 */
public final class CompanyTable {

    /** 列名数组 */
    public static final String[] COLUMNS = {
            "id",// 自增字段
            "store_id",// store_id
            "store_name"// store_name
    };

    /**
     * 创建此表的SQL语句
     * 
     * @return SQL语句
     */
    public String buildCreateSql() {
        // Both store columns are plain nullable text; the table name comes from TABLE_NAMES index
        // 13, the same index CompanyDao uses.
        String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[13] + "(" + COLUMNS[0] + " INTEGER PRIMARY KEY" + ", " + COLUMNS[1] + " TEXT, "
                + COLUMNS[2] + " TEXT)";

        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
        return createSQL;
    }
}
