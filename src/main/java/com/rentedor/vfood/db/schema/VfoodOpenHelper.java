/*
 * Supplies the schema upgrade step for the app database and passes the file name, version and list
 * of create statements on to SchemaHelper. migrate runs in one transaction. When its first version
 * argument is lower than VersionUtil.getVersion(), it drops a fixed set of eight tables and runs
 * every statement in DatabaseTables.tableDaos; otherwise it changes nothing. Data held in the
 * dropped tables is lost on such an upgrade.
 */
package com.rentedor.vfood.db.schema;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rentedor.framework.database.SchemaHelper;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.VersionUtil;

import java.util.Iterator;
import java.util.List;

public final class VfoodOpenHelper extends SchemaHelper
{

    public VfoodOpenHelper(String s, int i, List list)
    {
        super(s, i, list);
    }

    @Override
    protected final void migrate(SQLiteDatabase sqlitedatabase, int i, int j)
    {
    	// The log labels i as the old version and j as the new one; only i takes part in the
    	// decision below.
    	Logger.info("================oldVersion" + i + "" + ",newVersion" + j);
        if (sqlitedatabase == null) //数据库为null，则抛出异常
        {
            throw new IllegalArgumentException((new StringBuilder(String.valueOf(getClass().getSimpleName()))).append("\tonUpgrade()").toString());
        }

        String as[]; //定义删除的数据表
        as = new String[] { "DROP TABLE IF EXISTS coupon",
				"DROP TABLE IF EXISTS friend_list",
				"DROP TABLE IF EXISTS message",
				"DROP TABLE IF EXISTS my_subscription",
				"DROP TABLE IF EXISTS search_history",
				"DROP TABLE IF EXISTS subscription",
				"DROP TABLE IF EXISTS user_info",
				"DROP TABLE IF EXISTS lastest_merchant" };
        int k;
        int l;

        try
        {
            sqlitedatabase.beginTransaction(); // 开始事务
            // E.g. i = 3 with getVersion() returning 4 drops and recreates the tables, while i = 4
            // leaves them as they are and still commits the empty transaction.
            if (i < VersionUtil.getVersion()) // 比较旧版本号和当前版本号
            {
                k = as.length; //获得删除数据表个数
                l = 0; //更新当前在数据表数据索引
                // The guard and the do-while together run execSQL once per entry, the same as a
                // plain loop; IF EXISTS lets a table that is not there pass without error.
                if (l < k) //判断当前的数据表索引，若不再指定范围直接结束为删除，反之，继续删除数据表则更新数据表
                {
                    do
                    {
                        sqlitedatabase.execSQL(as[l]); //执行删除数据表操作
                    }
                    while (++l < k); //直到最后的数据表删除结束
                }

                // When tableDaos is null the tables are still dropped, but none are created again.
                if (DatabaseTables.tableDaos != null) //若建表语句列表存在
                {
                    // Every element must be a String of SQL; a ClassCastException is not caught
                    // below, so it propagates once finally has ended the transaction without
                    // committing.
                    for (Iterator iterator = DatabaseTables.tableDaos.iterator(); iterator.hasNext(); sqlitedatabase.execSQL((String)iterator.next()));
                } //创建新的数据表
            }
            sqlitedatabase.setTransactionSuccessful();   //标记事务成功
        }
        catch (SQLException sqlexception)
        {
            // The SQLException is printed and swallowed: setTransactionSuccessful was skipped, so
            // endTransaction rolls back the drops, and migrate returns normally.
            sqlexception.printStackTrace();
        } finally {
			// Runs on every path, so the transaction begun above is always ended.
			sqlitedatabase.endTransaction();
		}
    }
}
