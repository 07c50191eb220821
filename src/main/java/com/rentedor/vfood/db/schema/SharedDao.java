/*
 * Caches shared items in the myshared table using the columns of FoodReviewTable. replaceAll
 * writes one row per item, tagging each with the passed userGuid in column 23 and the session guid
 * in column 15; loadShared filters on both, and deleteByGuid removes one share by session guid and
 * share id. selectTable must run before db is used, since it sets tableName and opens the
 * database.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SharedItem;

import java.util.ArrayList;

/**
 * 数据库表dao
 */
public final class SharedDao extends BaseDao {

	private static SharedDao instance = new SharedDao();

	public static SharedDao getInstance() {
		return instance;
	}

	String tableName;

	private SharedDao() {

	}

	private void selectTable() throws DatabaseException {
		tableName = DatabaseTables.TABLE_NAMES[8];
		openDatabase();
	}

	/**
	 * 全部覆盖
	 * @throws DatabaseException
	 */
	public void replaceAll(ArrayList<SharedItem> sharedInfoList, String userGuid) throws DatabaseException {
		selectTable();
		// Only when userGuid is the string "1" is the whole table cleared; for any other value the
		// new rows are added to those already stored.
		if ("1".equals(userGuid)) {
			selectTable();
			db.delete(tableName, null, null);
		}
		try {
			db.beginTransaction();
			for (SharedItem info : sharedInfoList) {
				// Index 0, the id, stays null, and slots 1 to 23 are all filled below.
				String[] setNewValue = new String[FoodReviewTable.columns.length];

				setNewValue[23] = userGuid;
				// Read from UserSession at insert time, so rows carry whatever guid it holds when
				// replaceAll runs.
				setNewValue[15] = UserSession.getGuid();
				setNewValue[16] = info.getSourceId();
				setNewValue[1] = info.getShareId();
				setNewValue[2] = info.getStoreId();
				setNewValue[3] = info.getUserId();
				setNewValue[4] = info.getUserName();
				setNewValue[5] = info.getAvatarUrl();
				setNewValue[6] = info.getContent();
				setNewValue[7] = info.getImageUrl();
				setNewValue[8] = info.getThumbnailUrl();
				setNewValue[9] = info.getStoreName();
				setNewValue[10] = info.getStoreAddress();
				setNewValue[11] = info.getCreateTime();
				setNewValue[12] = info.getLikeCount();
				setNewValue[13] = info.getCommentCount();
				setNewValue[14] = info.getShareCount();

				// Type is stored as decimal text, which loadShared parses back with
				// Integer.valueOf.
				setNewValue[17] = info.getType() + "";
				setNewValue[18] = info.getScore();

				setNewValue[19] = info.getTasteScore();
				setNewValue[20] = info.getEnvironmentScore();
				setNewValue[21] = info.getServiceScore();
				setNewValue[22] = info.getAveragePrice();

				insertRow(tableName, FoodReviewTable.columns, setNewValue);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// A failure is rethrown without its cause; endTransaction in finally still runs.
			throw new DatabaseException();
		} finally {
			db.endTransaction();
		}
	}

/**
 * 根据分享id删除本地存储信息
 * @param guid 当前用户的guid（replaceAll存于列15）
 * @param shareId 分享id（replaceAll存于列1）
 * @throws DatabaseException
 */
public void deleteByGuid(String guid, String shareId) throws DatabaseException{
	selectTable();
	// Both column 15 and column 1 must match; the deleted row count is only logged.
	int result = db.delete(tableName, FoodReviewTable.columns[15] + " =? and " +  FoodReviewTable.columns[1] + " =?", new String[]{guid, shareId});
	Logger.d("result" + result);
}


	/**
	 * 获取分享列表
	 * @param user_id 用户id
	 * @param userGuid 用户guid
	 * @throws DatabaseException
	 */
	public Object[] loadShared(String user_id, String userGuid) throws DatabaseException {
		selectTable();
		Object[] objRet = new Object[2];
		ArrayList<SharedItem> sharedArrayList = new ArrayList<>();
		SharedItem sharedItem;
		// user_id is compared against column 15, the session guid written by replaceAll, and
		// userGuid against column 23.
		String sql = "select * from " + tableName + " where " + FoodReviewTable.columns[15] + " = ? and " + FoodReviewTable.columns[23] + " = ?";
		Cursor cursor = db.query(sql, new String[]{user_id,userGuid});

		int count = 0;
		// This count has no WHERE clause, so objRet[1] counts every row in the table and can
		// exceed the size of the returned list.
		String sql2 = "select count(-1) from " + tableName;
		Cursor cursor2 = db.query(sql2, null);
		if (cursor2.moveToFirst()) {
			count = cursor2.getInt(0);
		}
		cursor2.close();

		if (cursor.moveToFirst()) {
			do {
				sharedItem = new SharedItem();
				sharedItem.setShareId(cursor.getString(1));
				sharedItem.setUserId(cursor.getString(3));
				sharedItem.setUserName(cursor.getString(4));
				sharedItem.setAvatarUrl(cursor.getString(5));
				sharedItem.setContent(cursor.getString(6));
				sharedItem.setThumbnailUrl(cursor.getString(8));
				sharedItem.setImageUrl(cursor.getString(7));
				sharedItem.setStoreId(cursor.getString(2));
				sharedItem.setSourceId(cursor.getString(16));
				sharedItem.setStoreName(cursor.getString(9));
				sharedItem.setCreateTime(cursor.getString(11));
				sharedItem.setStoreAddress(cursor.getString(10));
				sharedItem.setLikeCount(cursor.getString(12));
				sharedItem.setShareCount(cursor.getString(14));
				sharedItem.setCommentCount(cursor.getString(13));
				// A null or non-numeric type column throws NumberFormatException here.
				sharedItem.setType(Integer.valueOf(cursor.getString(17)));
				sharedItem.setScore(cursor.getString(18));

				sharedItem.setTasteScore(cursor.getString(19));
				sharedItem.setEnvironmentScore(cursor.getString(20));
				sharedItem.setServiceScore(cursor.getString(21));
				sharedItem.setAveragePrice(cursor.getString(22));

				sharedArrayList.add(sharedItem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Slot 0 is the filtered list, slot 1 the whole-table count.
		objRet[0] = sharedArrayList;
		objRet[1] = count;
		return objRet;
	}

}
