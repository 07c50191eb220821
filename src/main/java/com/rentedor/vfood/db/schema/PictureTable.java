/*
 * Defines eight column names for a picture table and builds the CREATE TABLE IF NOT EXISTS
 * statement for DatabaseTables.TABLE_NAMES[9], logging the SQL at debug level. id is the integer
 * primary key and the seven others are nullable TEXT.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 图片数据库
 * 
 */
public final class PictureTable {

    /**
     * create_time is stored as TEXT, so ordering by it compares strings, e.g. "10" sorts before
     * "9".
     */
    public static final String[] columns = { "id", "pic_id", "create_time", "user_id", "store_id", "original_pic", "small_pic", "middle_pic" };

    public final String createTableSql() {
        String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[9] + "(" + columns[0] + " INTEGER PRIMARY KEY, " + columns[1] + " TEXT, "
                + columns[2] + " TEXT, " + columns[3] + " TEXT, " + columns[4] + " TEXT, " + columns[5] + " TEXT, " + columns[6] + " TEXT, " + columns[7]
                + " TEXT)";

        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
        return createSQL;
    }
}
