/*
 * Caches paged lists of entries in the table named DatabaseTables.TABLE_NAMES[4], using
 * CouponTable column names. Rows are keyed by three filter values plus a page value. saveEntries
 * stores one page of MapEntity items inside a transaction; when the page is "1" it first clears
 * every cached page for the same filters. queryEntries reads one page back into a PagedResult
 * whose total counts all cached pages for those filters. Both methods open the shared database
 * through initTable, and the key-to-slot mapping in saveEntries is the inverse of the one in
 * queryEntries.
 */
package com.rentedor.vfood.db.schema;

import android.database.Cursor;

import com.rentedor.framework.database.SqlDatabase;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.PagedResult;

import java.util.Iterator;
import java.util.List;

public final class FoodReviewDao extends BaseDao
{

    /**
     * Assigned on every initTable call.
     */
    String tableName;

    private static FoodReviewDao instance = new FoodReviewDao();

    public static FoodReviewDao getInstance()
    {
        return instance;
    }

    private FoodReviewDao()
    {
    }

    private void initTable()
        throws DatabaseException
    {
        tableName = DatabaseTables.TABLE_NAMES[4];
        super.openDatabase();
    }

    public final PagedResult queryEntries(String s, String s1, String s2, String s3)
        throws DatabaseException
    {
        initTable();
        PagedResult pagedresult = new PagedResult();
        // The four arguments bind, in order, to columns 1, 4, 5 and 9, the same slots saveEntries
        // fills from its s, s1, s2 and s3.
        String s4 = (new StringBuilder("select * from ")).append(tableName).append(" where ").append(CouponTable.COLUMNS[1]).append(" = ? and ").append(CouponTable.COLUMNS[4]).append(" = ? and ").append(CouponTable.COLUMNS[5]).append(" = ? and ").append(CouponTable.COLUMNS[9]).append(" = ?").toString();
        String as[] = { s, s1, s2, s3 };
        Cursor cursor = db.query(s4, as);
        if (cursor.moveToFirst())
        {
            do
            {
                MapEntity mapentity = new MapEntity();
                // Reads the positions saveEntries writes, e.g. key 1 from position 2 and key 3
                // from position 3; keys 9 and 10 return the filter values kept at positions 4 and
                // 5, which saveEntries takes from its arguments and not from the entity.
                mapentity.put(Integer.valueOf(1), cursor.getString(2));
                mapentity.put(Integer.valueOf(3), cursor.getString(3));
                mapentity.put(Integer.valueOf(4), cursor.getString(6));
                mapentity.put(Integer.valueOf(5), cursor.getString(7));
                mapentity.put(Integer.valueOf(6), cursor.getString(8));
                mapentity.put(Integer.valueOf(9), cursor.getString(4));
                mapentity.put(Integer.valueOf(10), cursor.getString(5));
                mapentity.put(Integer.valueOf(11), cursor.getString(11));
                mapentity.put(Integer.valueOf(8), cursor.getString(10));
                pagedresult.getItems().add(mapentity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The count leaves out the page column, so the total covers every cached page; e.g. 20
        // rows saved for page 1 and 5 for page 2 give 5 items and a total of 25 when page 2 is
        // asked for. count(-1) counts every row because the constant is never null.
        String s5 = (new StringBuilder(" select count(-1) from ")).append(tableName).append(" where ").append(CouponTable.COLUMNS[1]).append(" = ? and ").append(CouponTable.COLUMNS[4]).append(" = ? and ").append(CouponTable.COLUMNS[5]).append(" = ? ").toString();
        String as1[] = { s, s1, s2 };
        Cursor cursor1 = db.query(s5, as1);
        // Stays 0 if the count query returns no row.
        int i = 0;
        if (cursor1.moveToFirst())
        {
            i = cursor1.getInt(0);
        }
        Logger.debug((new StringBuilder("count====")).append(i).toString());
        cursor1.close();
        pagedresult.setTotal(i);
        return pagedresult;
    }

    public final void saveEntries(List list, String s, String s1, String s2, String s3)
        throws DatabaseException
    {
        initTable();
        // s3 must be non-null. Saving page 1 deletes every page cached for these three filters;
        // other pages are added without any delete, so saving the same later page again adds its
        // rows again.
        if (s3.equals("1")) //第一页时先清除该条件下的旧数据
        {
            initTable();
            SqlDatabase sqldatabase = db;
            String s4 = tableName;
            String s10 = CouponTable.COLUMNS[1];
            String s11 = CouponTable.COLUMNS[4];
            String s12 = CouponTable.COLUMNS[5];
            String s13 = (new StringBuilder(String.valueOf(s10))).append(" = ? and ").append(s11).append(" = ? and ").append(s12).append(" = ?").toString();
            String as3[] = { s, s1, s2 };
            // This delete runs before the transaction begins, so it stays in effect even if the
            // inserts below fail.
            sqldatabase.delete(s4, s13, as3);
        }
        try
        {
            // All rows of the page commit together; setTransactionSuccessful is reached only after
            // every row has been inserted.
            db.beginTransaction();
            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                MapEntity mapentity = (MapEntity)iterator.next();
                String as2[] = new String[CouponTable.COLUMNS.length];
                as2[1] = s;
                // Keys 1, 3, 5, 6 and 11 must hold non-null values because toString is called on
                // them; keys 4 and 8 are optional and default to an empty string.
                as2[2] = mapentity.get(Integer.valueOf(1)).toString();
                as2[3] = mapentity.get(Integer.valueOf(3)).toString();
                as2[4] = s1;
                if (mapentity.contains(4))
                {
                    as2[6] = mapentity.get(Integer.valueOf(4)).toString();
                }
                else
                {
                    as2[6] = "";
                }
                as2[5] = s2;
                as2[9] = s3;
                as2[7] = mapentity.get(Integer.valueOf(5)).toString();
                as2[8] = mapentity.get(Integer.valueOf(6)).toString();
                as2[11] = mapentity.get(Integer.valueOf(11)).toString();
                if (mapentity.contains(8))
                {
                    as2[10] = mapentity.get(Integer.valueOf(8)).toString();
                }
                else
                {
                    as2[10] = "";
                }
                insertRow(tableName, CouponTable.COLUMNS, as2);
            }
            db.setTransactionSuccessful();
            return;
        }
        catch (Exception exception)
        {
            // Any failure, including a missing required key, is printed and rethrown as
            // DatabaseException; success was never marked, so endTransaction rolls back the rows
            // already inserted for this page.
            exception.printStackTrace();
            throw new DatabaseException();
        }
        finally
        {
            // Runs on both the return path and the throw path and closes the transaction begun
            // above.
            db.endTransaction();
        }
    }
}
