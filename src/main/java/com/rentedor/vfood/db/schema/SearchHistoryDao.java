/*
 * Keeps up to ten recent search keywords. saveHistory stores a keyword with its api_version,
 * moving an existing keyword to a fresh row instead of duplicating it and evicting one row when
 * ten are stored; loadHistory only supplies the row count for that check. selectTable must run
 * first because it sets tableName and opens the database.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;

import java.util.ArrayList;

/**
 * 搜索历史表dao
 */
public final class SearchHistoryDao extends BaseDao {

	private static SearchHistoryDao instance = new SearchHistoryDao();

	public static SearchHistoryDao getInstance() {
		return instance;
	}

	String tableName;

	private SearchHistoryDao() {

	}

	private void selectTable() throws DatabaseException {
		tableName = DatabaseTables.TABLE_NAMES[2];
		openDatabase();
	}

	/**
	 * Shared instance state, overwritten on every saveHistory call.
	 */
	String currentKeyword;

	/**
	 * 保存搜索关键字
	 */
	public boolean saveHistory(String key_word, String api_version) throws DatabaseException {
		selectTable();

		int currentMaxItemId = 0;

		String[] values = new String[SearchHistoryTable.columns.length];
		try {
			values[1] = key_word;
			values[2] = api_version;
			currentKeyword = values[1];
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean exist = false;


		// Looks for an exact keyword match in column 1.
		String sql = "select * from " + tableName + " where " + SearchHistoryTable.columns[1] + " = ? ";
		Cursor cursor = db.query(sql, new String[]{currentKeyword});
		if (cursor.moveToFirst()) {
			exist = true;
		}
		cursor.close();

		// Deleting and reinserting gives the keyword a new row, so the stored count does not
		// change.
		if(exist) { // 关键字已经存在
			db.delete(tableName, SearchHistoryTable.columns[1] + " =?", new String[]{currentKeyword});
			insertRow(tableName, SearchHistoryTable.columns, values);
		} else {
			ArrayList<MapEntity> mapEntityArrayList = loadHistory();
			if (mapEntityArrayList.size() < 10) {
				insertRow(tableName, SearchHistoryTable.columns, values);
			} else {
				// 记录已满，删除查询到的第一条后再插入
				selectTable();
				// Evicts the id of the first row this unordered query returns.
				sql = "select id from " + tableName;
				cursor = db.query(sql);
				if (cursor.moveToFirst()) {
					currentMaxItemId = cursor.getInt(0);
				}
				cursor.close();

				selectTable();
				db.delete(tableName, "id" + "=?", new String[]{String.valueOf(currentMaxItemId)});
				insertRow(tableName, SearchHistoryTable.columns, values);

			}
		}

		return true;
	}



	/**
	 * 获取最新搜索的列表
	 *
	 */
	private ArrayList<MapEntity> loadHistory()
			throws DatabaseException {

		selectTable();

		String selection = "order by search_date desc";
		Cursor cursor = query(tableName, selection );
		MapEntity mapEntity;
		ArrayList<MapEntity> searchHistoryInfoArrayList = new ArrayList<>();

		if (cursor.moveToFirst()) {
			do {
				mapEntity = new MapEntity();
				// Each entry maps key 2 to the keyword from column 1.
				mapEntity.put(Integer.valueOf(2), cursor.getString(1));
				searchHistoryInfoArrayList.add(mapEntity);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return searchHistoryInfoArrayList;
	}

}
