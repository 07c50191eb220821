/*
 * Keeps a short list of recently chosen stores in the company table. Each public method first
 * calls selectTable, which fills tableName and opens the database through BaseDao, so tableName is
 * unset until then. saveCompany drops any row for the same store and inserts a new one, evicting a
 * row once ten exist; loadAll reads the rows back in descending id order.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.vfood.entity.CompanyInfo;

import java.util.ArrayList;

/**
 * 数据库表dao
 */
public final class CompanyDao extends BaseDao {

	private static CompanyDao instance = new CompanyDao();

	public static CompanyDao getInstance() {
		return instance;
	}

	String tableName;

	private CompanyDao() {

	}

	private void selectTable() throws DatabaseException {
		tableName = DatabaseTables.TABLE_NAMES[13];
		openDatabase();
	}

	/**
	 * 最新选择的商户
	 */
	public boolean saveCompany(CompanyInfo companyInfo) throws DatabaseException {

		selectTable();

		int currentMaxItemId = 0;
		// Index 0, the id, stays null; only store id and store name are filled.
		String[] values = new String[CompanyTable.COLUMNS.length];
		try {
			values[1] = companyInfo.getStoreId();
			values[2] = companyInfo.getStoreName();
		} catch (Exception e) {
			e.printStackTrace();
		}



		// The size is read before the same-store delete, so re-saving a store when ten rows exist
		// deletes that store's row and one more, then inserts, leaving nine.
		ArrayList<CompanyInfo> companyInfoList = loadAll();
		db.delete(tableName, CompanyTable.COLUMNS[1] + " =?", new String[]{companyInfo.getStoreId()});
		if (companyInfoList.size() < 10) {
			insertRow(tableName, CompanyTable.COLUMNS, values);
		} else {
			// 记录已满，删除查询到的第一条后再插入
			selectTable();
			// With no ORDER BY, the evicted id is simply that of the first row this query returns.
			String sql = "select id from " + tableName;
			Cursor cursor = db.query(sql);
			if (cursor.moveToFirst()) {
				currentMaxItemId = cursor.getInt(0);
			}
			cursor.close();

			selectTable();
			db.delete(tableName, "id" + "=?", new String[]{String.valueOf(currentMaxItemId)});
			insertRow(tableName, CompanyTable.COLUMNS, values);

		}

		return true;
	}



	/**
	 * 获取最新的商户消息列表
	 *
	 */
	public ArrayList<CompanyInfo> loadAll()
			throws DatabaseException {

		selectTable();

		String selection = "order by id desc";
		Cursor cursor = query(tableName, selection );
		CompanyInfo info;
		ArrayList<CompanyInfo> companyInfoArrayList = new ArrayList<>();

		if (cursor.moveToFirst()) {
			do {
				info = new CompanyInfo();
				info.setStoreId(cursor.getString(1));
				info.setStoreName(cursor.getString(2));
				info.setName(cursor.getString(2));

				companyInfoArrayList.add(info);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return companyInfoArrayList;
	}

	/**
	 * 删除所有的公司记录
	 * @throws DatabaseException
     */
	public void clearAll () throws DatabaseException {
		selectTable();
		String sql = "delete from " + tableName;
		db.execSql(sql);
	}

}
