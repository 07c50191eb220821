/*
 * Caches a user's photos in the myphoto table and reads them back as a PagedList. tableName is
 * fixed when the object is built, so methods call openDatabase directly; replacePhotos swaps all
 * rows for one user id inside a transaction, and loadPhoto returns them with their count.
 */
package com.rentedor.vfood.db.schema;

import android.content.ContentValues;
import android.database.Cursor;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.Photo;

import java.util.ArrayList;

;

/**
 * 我的照片表dao
 * 
 * 
 */
public final class PhotoDao extends BaseDao {

    private static PhotoDao instance;

    String tableName = DatabaseTables.TABLE_NAMES[9];

    private PhotoDao() {
    }

    /**
     * 单例
     * 
     * @return
     */
    public static PhotoDao getInstance() {
        // Created lazily on the first call rather than at class load.
        if (instance == null) {
            instance = new PhotoDao();
        }
        return instance;
    }

    /**
     * 读取相片列表 - VO
     * 
     * @param user_id
     * @return
     * @throws DatabaseException
     */
    public PagedList loadPhoto(String user_id) throws DatabaseException {
        openDatabase();
        // Matches rows whose column 3 of PictureTable.columns, filled from each photo's getUserId,
        // equals user_id.
        Cursor cursor = queryByColumn(tableName, 
                PictureTable.columns[3], user_id);
        PagedList pagedList = new PagedList();
        if (cursor.moveToFirst()) {
            // The total is set only when at least one row exists; for an empty result it keeps
            // whatever PagedList starts with.
            pagedList.setTotalCount(cursor.getCount());
            do {
                Photo checkInInfo = new Photo();
                checkInInfo.setImageUrl(cursor.getString(2));
                checkInInfo.setStoreName(cursor.getString(5));
                checkInInfo.setPhotoId(cursor.getString(1));
                checkInInfo.setDescription(cursor.getString(6));
                checkInInfo.setThumbnailUrl(cursor.getString(4));
                checkInInfo.setUserId(cursor.getString(3));
                checkInInfo.setCreateTime(cursor.getString(7));
                pagedList.getList().add(checkInInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return pagedList;
    }

    /**
     * 根据guid删除数据，然后插入最新数据
     * 
     * @param guid
     * @param list
     * @throws DatabaseException
     */
    public void replacePhotos(String guid, ArrayList<Photo> list) throws DatabaseException {
        openDatabase();
        try {
            db.beginTransaction();
            openDatabase();
            // Deletes by the same column 3 that each inserted photo fills from getUserId, so later
            // calls find the new rows only when that id equals guid.
            db.delete(tableName, PictureTable.columns[3] + " = ?", new String[]{guid});
            for (Photo photoInfo : list) {
            ContentValues values = new ContentValues();
            values.put(PictureTable.columns[2], photoInfo.getImageUrl());
            values.put(PictureTable.columns[1], photoInfo.getPhotoId());
            values.put(PictureTable.columns[3], photoInfo.getUserId());
            values.put(PictureTable.columns[4], photoInfo.getThumbnailUrl());
            values.put(PictureTable.columns[5], photoInfo.getStoreName());
            values.put(PictureTable.columns[6], photoInfo.getDescription());
            values.put(PictureTable.columns[7], photoInfo.getCreateTime());
                db.insert(tableName, values);
            }
            db.setTransactionSuccessful();
        }catch (Exception e) {
            // Any failure, including from the delete, is rethrown as a DatabaseException without
            // the original cause; endTransaction in finally still runs.
            throw new DatabaseException();
        }finally{
            db.endTransaction();
        }
    }

}
