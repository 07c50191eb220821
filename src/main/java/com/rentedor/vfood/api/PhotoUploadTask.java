/*
 * Job for PhotoLoader.getUserPhoto that builds a new CachedCardApi on each run and fetches a photo
 * page. It passes vid, weiboId, page and the size 21 as strings, without parsing them.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CachedCardApi;
import com.rentedor.vfood.entity.PagedList;

final class PhotoUploadTask implements Job {

    final PhotoLoader loader;

    PhotoUploadTask(PhotoLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        CachedCardApi api = new CachedCardApi();
        PagedList result = api.getPhotoPage(
                items[0],
                items[1],
                items[2],
                items[3]
        );
        return result;
    }

}
