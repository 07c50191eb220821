/*
 * Job for PhotoLoader.loadLocal that ignores its arguments, reads the current Weibo id from
 * UserSession and loads that user's photos from the PhotoDao singleton. A database failure leaves
 * run as a DatabaseException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CachedCardApi;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.db.schema.PhotoDao;
import com.rentedor.vfood.entity.PagedList;

final class LocalPhotoTask implements Job {

    final PhotoLoader loader;

    LocalPhotoTask(PhotoLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws DatabaseException {
        new CachedCardApi();
        String weiboId = UserSession.getWeiboId();
        PagedList result = PhotoDao.getInstance().loadPhoto(weiboId);
        return result;
    }
}
