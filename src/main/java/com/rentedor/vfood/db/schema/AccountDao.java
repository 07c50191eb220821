/*
 * Stores login accounts in the table named by DatabaseTables.TABLE_NAMES[0], with a status column
 * that marks the account in use. Each public method first calls initTable, which sets tableName
 * and opens the shared database into the inherited db field, so the methods can be called in any
 * order. saveAccount resets every status of 1 before it inserts or updates a row.
 * findActiveAccount then reads the first row whose status is 1. Accounts go in and out as
 * MapEntity objects keyed by small Integer keys.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;

//账户操作类
public final class AccountDao extends BaseDao {

	/**
	 * Assigned on every initTable call, so it stays null until a public method has run once.
	 */
	String tableName;
	

	/**
	 * Created eagerly when the class loads; with the constructor private, getInstance is the only
	 * way in, and every caller shares the tableName and db fields.
	 */
	private static AccountDao instance = new AccountDao(); //AccountDao构造函数初始化

	public static AccountDao getInstance() {
		return instance;
	}

	private AccountDao() {
	}

	/**
	 * Must run before any use of db or tableName, because openDatabase is what assigns db; it
	 * throws DatabaseException if the database cannot be opened.
	 */
	private void initTable() throws DatabaseException { //数据库链接
		tableName = DatabaseTables.TABLE_NAMES[0];
		super.openDatabase(); 
	}

	public final MapEntity findByUserId(String s) throws DatabaseException { //操作类的数据库操作
		initTable(); //创建数据库链接

		// The id is put into the SQL as a literal through sqlEscapeString, which wraps it in
		// single quotes and doubles any quote inside it; a null id becomes the bare word null, "=
		// null" matches no row, and the method returns null.
		String s1 = (new StringBuilder("select * from ")).append(tableName).append(" where ").append(AccountTable.COLUMNS[1]).append(" = ").append(s == null ? "null" : DatabaseUtils.sqlEscapeString(s)).toString(); //操作类当中组装语句
		Cursor cursor = db.query(s1);
		MapEntity mapentity;
		if (cursor.moveToFirst()) {
			mapentity = new MapEntity();
			// Only two fields come back: cursor columns 5 and 4 go under keys 3 and 4, the same
			// keys saveAccount copies into slots 5 and 4.
			String lastLocationId = cursor.getString(5);
			String locationName = cursor.getString(4);
			mapentity.put(Integer.valueOf(3), lastLocationId); 
			mapentity.put(Integer.valueOf(4), locationName); //将查询结果存入mapentity
			cursor.close();
		} else {
			cursor.close();
			mapentity = null;
		}
		return mapentity; //返回查询结果
	}

	
	public final void saveAccount(MapEntity mapentity) throws DatabaseException { //存储account
		initTable();
		// Resetting every status of 1 to 0 first leaves the account written below as the only row
		// with status 1, which is the row findActiveAccount looks for.
		clearActiveStatus();
		// Slot 0 is never written; the other slots follow the column order of the insert below,
		// e.g. as[1] is user_id and as[6] is status.
		String as[] = new String[AccountTable.COLUMNS.length]; //初始化account行数据
		as[6] = "1"; //设置使用中的数据状态
		// toString is called on every value, so keys 1 through 7 must each map to a non-null
		// object; otherwise a NullPointerException ends the save after the statuses were already
		// cleared.
		as[2] = mapentity.get(Integer.valueOf(1)).toString();
		as[3] = mapentity.get(Integer.valueOf(2)).toString();
		as[5] = mapentity.get(Integer.valueOf(3)).toString();
		as[4] = mapentity.get(Integer.valueOf(4)).toString();
		as[1] = mapentity.get(Integer.valueOf(5)).toString();
		as[7] = mapentity.get(Integer.valueOf(6)).toString();
		as[8] = mapentity.get(Integer.valueOf(7)).toString();
		
		String userId = as[1];
		// The user id is bound to ? here; an existing row for it selects the update branch, so
		// saving the same user id twice rewrites its row instead of adding one.
		Cursor cursor = queryByColumn(tableName, AccountTable.COLUMNS[1], userId);//按user_id查询已有记录
		if (!cursor.moveToFirst()) {
			String sql = "insert into " + tableName + "(user_id ,account ,password ,last_location_name,last_location_id,status,token ,guid) values("+DatabaseUtils.sqlEscapeString(as[1])+","+DatabaseUtils.sqlEscapeString(as[2])+","+DatabaseUtils.sqlEscapeString(as[3])+","+DatabaseUtils.sqlEscapeString(as[4])
					+","+DatabaseUtils.sqlEscapeString(as[5])+","+DatabaseUtils.sqlEscapeString(as[6])+","+DatabaseUtils.sqlEscapeString(as[7])+","+DatabaseUtils.sqlEscapeString(as[8])+")";
			db.execSql(sql);
		}else{
			String sql = "update "+tableName+" set account="+DatabaseUtils.sqlEscapeString(as[2])+", password="+DatabaseUtils.sqlEscapeString(as[3])+",last_location_name="+DatabaseUtils.sqlEscapeString(as[4])
					+",last_location_id="+DatabaseUtils.sqlEscapeString(as[5])+",status="+DatabaseUtils.sqlEscapeString(as[6])+",token="+DatabaseUtils.sqlEscapeString(as[7])+",guid="+DatabaseUtils.sqlEscapeString(as[8])+" where user_id="+DatabaseUtils.sqlEscapeString(as[1]);
			db.execSql(sql);
		}
		// Closed after either statement, since the cursor is only needed to test for an existing
		// row.
		cursor.close();
	}

	public final MapEntity findActiveAccount() throws DatabaseException {//查找正在使用的账户
		initTable();
		// If several rows carry status 1, only the first one the cursor returns is used.
		String sql = "select * from " + tableName + " where " + AccountTable.COLUMNS[6] + " = 1"; //使用初始化表创建拼接字符串数组
		Cursor cursor = db.query(sql); //使用拼接数组创建一个指针操作
		MapEntity mapentity;
		if (cursor.moveToFirst()) {
			mapentity = new MapEntity();
			// Reads seven columns back under keys 1 to 7, the inverse of the slot mapping in
			// saveAccount, so a saved entity comes back with the same keys; the method returns
			// null when no account is active.
			String userId = cursor.getString(1);
			String lastLocationId = cursor.getString(5);
			String lastLocationName = cursor.getString(4);
			String token = cursor.getString(7);
			String password = cursor.getString(3);
			String account = cursor.getString(2);
			String guid = cursor.getString(8);
			mapentity.put(Integer.valueOf(1), account);
			mapentity.put(Integer.valueOf(2), password);
			mapentity.put(Integer.valueOf(6), token);
			mapentity.put(Integer.valueOf(3), lastLocationId);
			mapentity.put(Integer.valueOf(4), lastLocationName);
			mapentity.put(Integer.valueOf(5), userId);
			mapentity.put(Integer.valueOf(7), guid);
			cursor.close();

		} else {
			cursor.close();
			mapentity = null;
		}
		return mapentity;
	}

	/**
	 * Public, so it can also be called on its own; it opens the table itself and sets every status
	 * of 1 to 0 in a single statement.
	 */
	public final void clearActiveStatus() throws DatabaseException {//去除账户使用状态
		initTable();
		String status = AccountTable.COLUMNS[6];
		String sql = "update " + tableName + " set " + status + " =0  where " + status + " = 1;" ;
		db.execSql(sql);	
	}
}
