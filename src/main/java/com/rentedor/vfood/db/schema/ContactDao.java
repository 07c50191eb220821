/*
 * Keeps one merchant entry per current user in the table named by DatabaseTables.TABLE_NAMES[10],
 * using LatestMerchantTable column names. saveContact deletes any row whose column 3 equals
 * UserSession.getWeiboId(). It then inserts the given CompanyInfo with that id in column 3.
 * findByName matches its argument against the same column, so passing the session's weibo id
 * returns the merchant last saved for that user. Both methods open the shared database through
 * initTable before they touch db.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.database.SqlDatabase;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CompanyInfo;

/**
 * 按当前用户保存商户信息的数据访问类
 * 
 */
public final class ContactDao extends BaseDao
{

    /**
     * Assigned on every initTable call.
     */
    String tableName;

    private static ContactDao instance = new ContactDao();

    public static ContactDao getInstance()
    {
        return instance;
    }

    private ContactDao()
    {
    }

    private void initTable() //数据库链接
        throws DatabaseException
    {
        tableName = DatabaseTables.TABLE_NAMES[10];
        openDatabase();
    }

    public final CompanyInfo findByName(String s)
        throws DatabaseException
    {
        initTable();
        CompanyInfo companyinfo = null;
        // The argument is bound to ?, and only the first matching row is read; the method returns
        // null when nothing matches.
        String s1 = (new StringBuilder("select * from ")).append(tableName).append(" where ").append(LatestMerchantTable.COLUMNS[3]).append(" = ?").toString();
        String as[] = { s };
        Cursor cursor = db.query(s1, as);
        if (cursor.moveToFirst())
        {
            companyinfo = new CompanyInfo();
            // Indices 1, 2 and 4 mirror the slots saveContact writes for id, name and address.
            companyinfo.setId(cursor.getString(1));
            companyinfo.setName(cursor.getString(2));
            companyinfo.setAddress(cursor.getString(4));
        }
        cursor.close();
        return companyinfo;
    }

    public final void saveContact(CompanyInfo companyinfo) //删除当前用户的旧记录后插入新记录
        throws DatabaseException
    {
        initTable();
        try
        {
            initTable();
            SqlDatabase sqldatabase = db;
            String s = tableName;
            String s1 = LatestMerchantTable.COLUMNS[3];
            // Deleting before inserting means this method keeps at most one row per weibo id.
            String s2 = (new StringBuilder(String.valueOf(s1))).append(" = ? ").toString();
            String as[] = { UserSession.getWeiboId() };
            sqldatabase.delete(s, s2, as);
            // insertRow skips slot 0 and writes null for every other slot not set here.
            String as1[] = new String[LatestMerchantTable.COLUMNS.length];
            as1[1] = companyinfo.getId();
            as1[2] = companyinfo.getName();
            as1[4] = companyinfo.getAddress();
            as1[3] = UserSession.getWeiboId();
            insertRow(tableName, LatestMerchantTable.COLUMNS, as1);
        }
        catch (Exception exception)
        {
            // Any failure in the delete or the insert is rethrown as a bare DatabaseException,
            // without the original exception as its cause.
            throw new DatabaseException();
        }
    }
}
