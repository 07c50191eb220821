/*
 * Holds the shared database handle and the query helpers that the DAO singletons in this package
 * inherit. openDatabase builds one SqlDatabase over a VfoodOpenHelper on first use and keeps it in
 * DatabaseTables.database, so every DAO works on the same instance. It then copies that instance
 * into the db field. query, queryByColumn and insertRow all use db, so openDatabase must have run
 * first. insertRow turns parallel arrays of column names and values into ContentValues.
 */
package com.rentedor.vfood.db.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.rentedor.framework.database.SqlDatabase;
import com.rentedor.framework.exception.DatabaseException;

/**
 * 数据源类
 * 
 */
public class BaseDao
{

    /**
     * Null until openDatabase assigns the shared instance.
     */
    SqlDatabase db;

    public BaseDao()
    {
    }

    final Cursor query(String s, String s1) //使用sql语句执行数据库查询操作
    {
        // s1 is appended unchanged after the table name, so it must carry the whole clause,
        // including the where keyword if one is needed.
        String s2 = (new StringBuilder("select * from ")).append(s).append(" ").append(s1).toString();
        return db.query(s2);
    }

    final Cursor queryByColumn(String s, String s1, String s2) //求参数以组装sql，并执行查询操作
    {
        // The value is bound to ? rather than spliced into the text, so quotes inside s2 need no
        // escaping.
        String s3 = (new StringBuilder("select * from ")).append(s).append(" where ").append(s1).append(" = ?").toString();
        String as[] = { s2 };
        return db.query(s3, as);
    }

    final SqlDatabase openDatabase() //获取并打开共享的数据库实例
        throws DatabaseException
    {
        // Only the first call finds no shared instance; it creates the helper with the database
        // name vfood.db and the version and create statements kept in DatabaseTables.
        if (DatabaseTables.database == null)
        {
            VfoodOpenHelper vfoodopenhelper = new VfoodOpenHelper("vfood.db", DatabaseTables.version, DatabaseTables.tableDaos);
            DatabaseTables.database = new SqlDatabase(vfoodopenhelper); //此处创建该类的sql类型数据库实例
        }
        db = DatabaseTables.database; //在SqlDatabase的实例赋予该类的实例
        // Checked on every call, so any DAO call reopens a handle that has been closed.
        if (!db.isOpen()) //如果数据库尚未打开
        {
            try
            {
                db.open(); //打开数据库连接实例
            }
            catch (SQLiteException sqliteexception) //捕捉数据库在连接过程的异常
            {
                // Wraps the SQLiteException so that callers only have to handle DatabaseException.
                throw new DatabaseException("Database init error!", sqliteexception);
            }
        }
        return db;
    }

    final void insertRow(String s, String as[], String as1[]) //数据库插值
        throws DatabaseException
    {
        if (as == null || as1 == null) //列名数组或值数组为null则抛出异常
        {
            throw new IllegalArgumentException("array is null");
        }
        int i = as.length;
        // At least two entries are needed because index 0 is skipped; e.g. columns {id, a, b} with
        // values {x, 1, 2} puts a=1 and b=2 and ignores x.
        if (i <= 1 || i != as1.length) //列数不足或两数组长度不一致，抛出异常
        {
            throw new IllegalArgumentException("array index error.");
        }
        android.content.ContentValues contentvalues = new ContentValues();  
        for (int j = 1; j < i; j++) //从第1列起逐列赋值，跳过主键id
        {
            contentvalues.put(as[j], as1[j]);
        }

        // A return of -1 counts as failure and is reported with the subclass name, e.g.
        // "ContactDao: insert error".
        if (-1L == db.insert(s, contentvalues)) //若数据库插值失败抛出异常
        {
            throw new DatabaseException((new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(": insert error ").toString());
        }
    }
}
