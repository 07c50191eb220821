/*
 * Extends the photo page request so that whenever page 1 is fetched, its items are also written
 * into the PhotoDao cache under the weibo id before the page is returned unchanged.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.vfood.db.schema.PhotoDao;
import com.rentedor.vfood.entity.PagedList;

public final class CachedCardApi extends StorePhotoRequest {

    @Override
    public final PagedList getPhotoPage(String storeId, String weiboId, String pageNum, String pageSize)
            throws CodedException {

        PagedList cards = super.getPhotoPage(storeId, weiboId, pageNum, pageSize);

        // Cache the first page
        if (Integer.valueOf(pageNum) == 1) {
            // pageNum is parsed only after the fetch, so "1" or "01" triggers caching, while a
            // non-numeric value throws NumberFormatException once the page is already loaded.
            try {
                PhotoDao cache = PhotoDao.getInstance();
                cache.replacePhotos(weiboId, cards.getItems());
            } catch (DatabaseException e) {
                // Ignored. Cache failure does not affect the result.
                e.printStackTrace();
            }

        }

        return cards;
    }
}
