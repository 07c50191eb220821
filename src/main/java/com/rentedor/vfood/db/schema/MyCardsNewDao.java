/*
 * Stores each user's member cards in the my_cards_new table, keyed by the user guid in column 1 of
 * LatestMerchantTable2.columns. replaceAll deletes that user's rows and inserts the given list
 * inside a transaction; loadAll reads them back together with a row count. Both begin with
 * selectTable, which sets tableName and opens the database, so it must run before any use of db.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.MemberCard;

import java.util.ArrayList;

/**
 * 数据库表dao
 */
public final class MyCardsNewDao extends BaseDao {

	private static MyCardsNewDao INSTANCE = new MyCardsNewDao();

	public static MyCardsNewDao getInstance() {
		return INSTANCE;
	}

	String tableName;

	private MyCardsNewDao() {

	}

	private void selectTable() throws DatabaseException {
		tableName = DatabaseTables.TABLE_NAMES[14];
		openDatabase();
	}

	/**
	 * 全部覆盖
	 * @throws DatabaseException
	 */
	public void replaceAll(ArrayList<MemberCard> cardsList, String userGuid) throws DatabaseException {
		selectTable();
		selectTable();
		// The delete runs before beginTransaction and outside the try, so an error here propagates
		// as is instead of being wrapped.
		db.delete(tableName, LatestMerchantTable2.columns[1] + " = ? ",
				new String[]{userGuid});
		try {
			db.beginTransaction();
			for (MemberCard info : cardsList) {
				// A fresh array per card keeps the previous card's values out; index 0, the id,
				// stays null, and card type is stored as decimal text, for example 2 becomes "2".
				String[] setNewValue = new String[LatestMerchantTable2.columns.length];

				setNewValue[1] = userGuid;
				setNewValue[11] = info.getMerchantId();
				setNewValue[2] = info.getCardId();
				setNewValue[3] = info.getCardNo();
				setNewValue[4] = info.getCardName();
				setNewValue[5] = info.getCardType() + "";
				setNewValue[6] = info.getLogoUrl();
				setNewValue[7] = info.getBalance();
				setNewValue[8] = info.getPoints();
				setNewValue[9] = info.getLevel();
				setNewValue[10] = info.getExpireDate();
				setNewValue[12] = info.getBrandId();

				insertRow(tableName, LatestMerchantTable2.columns, setNewValue);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// Any insert failure is logged and rethrown as a DatabaseException without a cause;
			// endTransaction still runs in finally.
			throw new DatabaseException();
		} finally {
			db.endTransaction();
		}
	}


	/**
	 * 获取我的优惠卡列表
	 * @param userGuid 用户id
	 */
	public Object[] loadAll(String userGuid) throws DatabaseException {
		selectTable();
		// Slot 0 receives the card list and slot 1 the boxed row count.
		Object[] objRet = new Object[2];
		String sql = "select * from " + tableName + " where " + LatestMerchantTable2.columns[1] + " = ? ";
		Cursor cursor = db.query(sql, new String[]{userGuid});
		ArrayList<MemberCard> memberCardArrayList = new ArrayList<>();
		if (cursor.moveToFirst()) {
			do {
				MemberCard memberCard = new MemberCard();
				memberCard.setCardId(cursor.getString(2));
				memberCard.setCardNo(cursor.getString(3));
				// Turns the stored text back into the integer type; a null or non-numeric value
				// throws NumberFormatException.
				memberCard.setCardType(Integer.valueOf(cursor.getString(5)));
				memberCard.setCardName(cursor.getString(4));
				memberCard.setLogoUrl(cursor.getString(6));
				memberCard.setBalance(cursor.getString(7));
				memberCard.setPoints(cursor.getString(8));
				memberCard.setLevel(cursor.getString(9));
				memberCard.setExpireDate(cursor.getString(10));
				memberCard.setMerchantId(cursor.getString(11));
				memberCard.setBrandId(cursor.getString(12));
				memberCardArrayList.add(memberCard);
			} while (cursor.moveToNext());
		}
		objRet[0] = memberCardArrayList;
		cursor.close();
		int count = 0;
		// Uses the same guid filter, so the count equals the list size unless rows change between
		// the two queries.
		String sql2 = " select count(-1) from " + tableName + " where " + LatestMerchantTable2.columns[1] + " = ? ";
		Cursor cursor2 = db.query(sql2, new String[]{userGuid});
		if (cursor2.moveToFirst()) {
			count = cursor2.getInt(0);
		}
		Logger.d("count" + "====" + count);
		cursor2.close();
		objRet[1] = count;
		return objRet;
	}


}
