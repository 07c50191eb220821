/*
 * Builds the CREATE TABLE IF NOT EXISTS statement for the search history table
 * DatabaseTables.TABLE_NAMES[2] and logs it at debug level: an integer primary key id plus
 * search_key and search_date, both required TEXT, so an insert lacking either fails.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

/**
 * 
 * 搜索数据库
 * 
 */
public final class SearchHistoryTable {

    public static final String[] columns = { "id", "search_key", "search_date" };

    public final String createTableSql() {
        String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[2] + "(" + columns[0] + " INTEGER PRIMARY KEY, " + columns[1] + " TEXT NOT NULL,"
                + columns[2] + " TEXT NOT NULL)";
        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);

        return createSQL;
    }
}
