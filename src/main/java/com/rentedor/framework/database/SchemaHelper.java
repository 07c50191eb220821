/*
 * Creates the schema on first open by running the constructor's SQL list in one transaction, and
 * hands version upgrades to the subclass's migrate. The context comes from
 * MyApplication.getContext.
 */
package com.rentedor.framework.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentedor.framework.util.MyApplication;

import java.util.Iterator;
import java.util.List;

/**
 * 数据库建库及创建表的帮助类，自动的调用SQL创建表及数据库升级
 */
public abstract class SchemaHelper extends SQLiteOpenHelper {

	private List statements;
	
	protected SchemaHelper(String dbName, int dbVersion, List statements) {
		super(MyApplication.getContext(), dbName, null, dbVersion);
		this.statements = statements;
	}

	/**
	 * 第一次创建时被调用
	 * @see onCreate
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		if (statements == null || db == null) {
			throw new IllegalArgumentException(getClass().getSimpleName() + "\tonCreate()");
		}

		db.beginTransaction();
		try {
			Iterator it = statements.iterator();
			while (it.hasNext()) {
				// Each element is cast to String, so a list holding anything else fails with
				// ClassCastException, which the SQLException handler below does not catch.
				db.execSQL((String) it.next());
			}
			// This is reached only if every statement ran; otherwise endTransaction rolls all of
			// them back, and the SQLException is printed, not rethrown.
			db.setTransactionSuccessful();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 升级数据库时
	 * @see onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		migrate(db, oldVersion, newVersion);
	}

	/**
	 * 提供SchemaHelper实例需要实现的升级方法
	 * @param db     SQLiteDatabase实例，用以操作数据库
	 * @param oldVer 原数据库版本号
	 * @param newVer 新数据版本号
	 */
	protected abstract void migrate(SQLiteDatabase db, int oldVer, int newVer);
	
}
