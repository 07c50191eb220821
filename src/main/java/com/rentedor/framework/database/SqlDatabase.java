package com.rentedor.framework.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.rentedor.framework.exception.DatabaseException;

/**
 * 数据库操作类，SqlDatabase对Android API提供的数据库操作类的封装，增加了事务管理的方法
 */
public final class SqlDatabase {
	
	/**
	 * Opened in the constructor, so the methods work without calling open first; each open call
	 * replaces it.
	 */
	private SQLiteDatabase db;
	private SchemaHelper helper;

	/**
	 * 构造SqlDatabase需要一个用于初始化的SchemaHelper对象
	 * @param helper 用于数据库创建升级的SchemaHelper的实例对象
	 */
	public SqlDatabase(SchemaHelper helper) {
		this.helper = helper;
		// May create or upgrade the schema through the helper's onCreate or onUpgrade.
		db = helper.getWritableDatabase();
	}

	/**
	 * 删除数据库中的数据
	 * @param table - 表名
	 * @param whereClause - 条件
	 * @param whereArgs - 参数
	 * @return 返回删除行数
	 */
	public final int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	/**
	 * 将一条数据插入数据库中
	 * @param table 表名
	 * @param cv 包含数据的ContentValues对象
	 * @return 返回行ID。出错时，返回-1；
	 */
	public final long insert(String table, ContentValues cv) {
		// With no null column hack, an empty ContentValues cannot be inserted; failures return -1
		// instead of throwing.
		return db.insert(table, null, cv);
	}

	/**
	 * 执行Sql语句，查询是数据库中的数据
	 * @param sql 查询语句
	 * @return 返回一个包含符合查询记录的游标Cursor对象.
	 */
	public final Cursor query(String sql) {
		return db.rawQuery(sql, null);
	}
	
	public final Cursor query(String sql, String[] params) {
		return db.rawQuery(sql, params);
	}

	/**
	 * 该方法为SqlDatabase类的使用时对数据库操作前都需要调用的方法
	 * @return - 返回SQLiteDatabase对象，以供操作数据库使用
	 * @throws DatabaseException 数据库操作异常
	 */
	public final SQLiteDatabase open() throws DatabaseException {
		try {
			db = helper.getWritableDatabase();
		} catch (SQLException e) {
			// Wrapped so callers handle it as a FrameworkException, for example inside Job.run.
			throw new DatabaseException(e);
		}
		return db;
	}
	
	public final void execSql(String sql) {
		db.execSQL(sql);
	}
	
	public final boolean isOpen() {
		// Returns false before any database is held, without throwing.
		return db == null ? false : db.isOpen();
	}

	/**
	 * Pair each call with endTransaction in a finally block; without setTransactionSuccessful,
	 * endTransaction rolls everything back.
	 */
	public final void beginTransaction() {
		db.beginTransaction();
	}

	public final void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public final void endTransaction() {
		db.endTransaction();}
}
