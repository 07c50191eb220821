/*
 * Names the nine columns of the account table and builds its CREATE TABLE statement from them;
 * DatabaseTables calls buildCreateSql once while it initializes and keeps the returned string.
 */
package com.rentedor.vfood.db.schema;

import android.util.Log;

;

/**
 * 用户账号表
 * 
 * 
 */
public final class AccountTable {

    /** 列名数组 */
    public static final String[] COLUMNS = {
            "id",// 自增字段
            "user_id",// 用户id
            "account",// 帐号
            "password",// 密码
            "last_location_name",// 最后定位点名
            "last_location_id",// 最后定位点Id
            "status",// 状态
            "token",// 登录验证标识串
            "guid"
    };

    /**
     * 创建此表的SQL语句
     * 
     * @return SQL语句
     */
    public String buildCreateSql() {
        // Types are attached by array position: index 0 is the integer primary key, 6 is an
        // integer, 4 and 5 may be null, and every other column is required text, so reordering
        // COLUMNS changes which column gets which type.
        String createSQL = "CREATE TABLE IF NOT EXISTS " + DatabaseTables.TABLE_NAMES[0] + "(" + COLUMNS[0] + " INTEGER PRIMARY KEY" + ", " + COLUMNS[1] + " TEXT"
                + " NOT NULL " + "," + COLUMNS[2] + " TEXT NOT NULL " + "," + COLUMNS[3]
                + " TEXT NOT NULL " + "," +

                COLUMNS[4] + " TEXT " + "," + COLUMNS[5] + " TEXT " + "," +

                COLUMNS[6] + " INTEGER NOT NULL " + "," + COLUMNS[7] + " TEXT NOT NULL " + "," + COLUMNS[8]
                + " TEXT NOT NULL)";
        Log.d(getClass().getSimpleName(), " createSQL = " + createSQL);
        return createSQL;
    }
}
