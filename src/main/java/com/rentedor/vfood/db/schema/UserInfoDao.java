/*
 * Stores one user_info row per user_id and moves its values between the row and a MapEntity whose
 * integer keys differ from the column positions. saveUserInfo inserts when no row exists and
 * otherwise runs an UPDATE over a subset of columns; the update methods each rewrite a few columns
 * with values quoted by escapeSql; loadUserInfo and getPhone read back. Every method calls
 * selectTable first, which sets tableName and opens the database.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;

;

/**
 * 会员表存储dao
 * 
 * 
 */
public final class UserInfoDao extends BaseDao {

    private static UserInfoDao instance = new UserInfoDao();

    public static UserInfoDao getInstance() {
        return instance;
    }

    String tableName;

    private UserInfoDao() {
    }

    /**
     * 选择表
     * 
     * @throws DatabaseException
     */
    private void selectTable() throws DatabaseException {
        tableName = DatabaseTables.TABLE_NAMES[1];
        openDatabase();
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so a value stays inside its quoted literal, for example it's
        // becomes it''s; null passes through, and concatenating it then writes the text null
        // between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取手机
     * @param uid
     * @throws DatabaseException
     * 
     */
    public String getPhone(String uid) throws DatabaseException {
        selectTable();
        String sql = "select my_phone from " + tableName + " where " + UserInfoTable.columns[1] + " = ?";
        Cursor cursor = db.query(sql, new String[]{uid});
        String phone = null;
        // Once moveToFirst succeeds the count is already nonzero, so a missing row is the only way
        // phone stays null.
        if( cursor.moveToFirst() && cursor.getCount() != 0) {
            phone = cursor.getString(0);
        }
        cursor.close();
        return phone;
    }

    /**
	* 信息落地保存(注意，如果有字段新增一定要进行操作升级处理）
	* 
	* @param userInfo
	* @param user_id
	* @return
	* @throws DatabaseException
	*/
    public boolean saveUserInfo(MapEntity userInfo, String user_id) throws DatabaseException {
		selectTable();
		boolean b = true;
		Logger.info("setUserInfo user_id:" + user_id);
		String[] dbUserInfo = new String[UserInfoTable.columns.length];

		// MapEntity keys and column indexes differ: key 1 goes to column 2, key 9 to column 4, key
		// 13 to column 14, keys 16 and 17 to columns 17 and 18, and loadUserInfo applies the
		// reverse mapping. Each value goes through toString, so a null value for any of these keys
		// throws before anything is written.
		dbUserInfo[2] = userInfo.get(1).toString();// username:1,
		dbUserInfo[3] = userInfo.get(2).toString();// avatar_large:2,
		dbUserInfo[14] = userInfo.get(13).toString();// avatar_small:14,

		dbUserInfo[4] = userInfo.get(9).toString();// gender:4,
		dbUserInfo[5] = userInfo.get(3).toString();// location:5,
		dbUserInfo[6] = userInfo.get(4).toString();// my_coupon:6,
		dbUserInfo[7] = userInfo.get(5).toString();// my_lottery_coupon:7,
		dbUserInfo[8] = userInfo.get(6).toString();// my_common_coupon:8,

		dbUserInfo[9] = userInfo.get(7).toString();// my_unread_notice:9,
		dbUserInfo[10] = userInfo.get(8).toString();// my_subscribe:10,
		dbUserInfo[17] = userInfo.get(16).toString();
		dbUserInfo[18] = userInfo.get(17).toString();

		// Column 1 is user_id, the key every lookup and update in this class filters on.
		dbUserInfo[1] = user_id;

		String sql = "select * from " + tableName + " where " + UserInfoTable.columns[1] + " = ? ";
		Cursor cursor = db.query(sql, new String[]{user_id});
		boolean exist = false;
		if (cursor.moveToFirst()) {
			exist = true;
		}
		cursor.close();

		if (!exist) {
			Logger.info("insert");
			// New rows get every mapped column; columns not set above stay null.
			insertRow(tableName, UserInfoTable.columns, dbUserInfo);
		} else {
			try {
				Logger.info("update");
				// Only name, both avatars, gender, location and columns 6 to 10 are rewritten;
				// columns 17 and 18 keep the values from the first insert.
				String sql2 = "update user_info set name='" + escapeSql(dbUserInfo[2]) + "',avatar_large='" + escapeSql(dbUserInfo[3])
						+ "',avatar_small='" + escapeSql(dbUserInfo[14])+ "', gender='" + escapeSql(dbUserInfo[4])
						+ "',location='" + escapeSql(dbUserInfo[5]) + "',my_coupon='" + escapeSql(dbUserInfo[6]) + "',my_lottery_coupon='"
						+ escapeSql(dbUserInfo[7]) + "', my_common_coupon='" + escapeSql(dbUserInfo[8]) + "', my_unread_notice='"
						+ escapeSql(dbUserInfo[9]) + "', my_subscribe='" + escapeSql(dbUserInfo[10])
						+"'" + "  where user_id='" + escapeSql(user_id)+ "'";
				db.execSql(sql2);
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failed update is reported by returning false rather than throwing, unlike the
				// other update methods.
				b = false;
			}
		}

		return b;
	}

    /**
     * 更新用户统计信息
     * @param user_id
     * @param my_coupon
     * @param my_share
     * @param my_footmark
     * @param my_photo
     * @param my_like
     * @param my_liked
     * @return
     * @throws DatabaseException
     */
    public boolean updateSocialCounts(String user_id, String my_coupon, String my_share, String my_footmark, String my_photo,
                                      String my_like, String my_liked) throws DatabaseException {
        selectTable();
        try {
                // Touches only the six count columns of rows with this user_id; when no row
                // matches nothing changes and true is still returned.
                String sql = "update user_info set my_coupon='" + escapeSql(my_coupon)+ "', my_share='" + escapeSql(my_share)
                        + "', my_footmark='" + escapeSql(my_footmark) + "', my_photo='" + escapeSql(my_photo)+ "', my_like='"
                        + escapeSql(my_like)+ "', my_liked='" + escapeSql(my_liked)
                        + "'" + " where user_id='" + escapeSql(user_id)+ "'";
            db.execSql(sql);
        } catch(Exception e) {
            // Passes the original exception to DatabaseException, unlike saveUserInfo, which
            // returns false.
            throw new DatabaseException(e);
        }
        return true;
    }

    /**
     * 从数据库获取数据
     * 
     * @param uid
     * @throws DatabaseException
     * 
     */
    public MapEntity loadUserInfo(String uid) throws DatabaseException {
        selectTable();
        String sql = "select * from " + tableName + " where " + UserInfoTable.columns[1] + " = ?";
        Cursor cursor = db.query(sql, new String[]{uid});
        MapEntity mapEntity = new MapEntity();
        Logger.info("[LocalUserDao]getUserInfo,count:" + cursor.getCount());
        // When no row matches, the returned MapEntity is empty rather than null.
        if (cursor.moveToFirst()) {
            Logger.info("[LocalUserDao]getUserInfo in here");
            Logger.info("[LocalUserDao]username:" + cursor.getString(2));

            // Keys mirror saveUserInfo: column c is read into key c - 1 for most columns, except
            // column 4 into key 9 and columns 5 to 10 into keys 3 to 8; column 1, user_id, is not
            // copied.
            mapEntity.put(1, cursor.getString(2));// username:1,
            mapEntity.put(2, cursor.getString(3));// avatar_large:2,
            mapEntity.put(13, cursor.getString(14));// avatar_small:13,

            mapEntity.put(9, cursor.getString(4));// gender:9,
            mapEntity.put(3, cursor.getString(5));// location:3,
            mapEntity.put(4, cursor.getString(6));// my_coupon:4,
            mapEntity.put(5, cursor.getString(7));// my_lottery_coupon:5,
            mapEntity.put(6, cursor.getString(8));// my_common_coupon:6,

            mapEntity.put(7, cursor.getString(9));// my_unread_notice:7,
            mapEntity.put(8, cursor.getString(10));// my_subscribe:8,
            mapEntity.put(10, cursor.getString(11));
            mapEntity.put(11, cursor.getString(12));
            mapEntity.put(12, cursor.getString(13));

            mapEntity.put(14, cursor.getString(15));
            mapEntity.put(15, cursor.getString(16));
            mapEntity.put(16, cursor.getString(17));
            mapEntity.put(17, cursor.getString(18));
            mapEntity.put(18, cursor.getString(19));
        }
        cursor.close();
        return mapEntity;
    }


    /**
     * 更新手机号
     * @param user_id
     * @param my_phone
     * @return
     * @throws DatabaseException
     */
    public boolean updatePhone(String user_id, String my_phone) throws DatabaseException {
        selectTable();
        try {
            // Writes my_phone, the column getPhone reads, for the given user_id.
            String sql = "update user_info set my_phone ='" + escapeSql(my_phone) + "' where user_id='" + escapeSql(user_id)+ "'";
            db.execSql(sql);
        } catch(Exception e) {
            throw new DatabaseException(e);
        }
        return true;
    }

    /**
     * 更新用户名和密码
     * @param user_id
     * @param username
     * @param password
     * @return
     * @throws DatabaseException
     */
    public boolean updateCredentials(String user_id, String username, String password) throws DatabaseException {
        selectTable();
        try {
            // Writes the given username and password into ps_username and ps_password as quoted
            // text for this user_id; errors are wrapped like the other update methods.
            String sql = "update user_info set ps_username='" + escapeSql(username)+ "', ps_password='"+ escapeSql(password)
                    + "'" + " where user_id='" + escapeSql(user_id)+ "'";
            db.execSql(sql);
        } catch(Exception e) {
            throw new DatabaseException(e);
        }
        return true;
    }

}
