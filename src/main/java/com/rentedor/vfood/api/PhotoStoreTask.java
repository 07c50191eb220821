/*
 * Job that passes its three strings unchanged to the static PhotoListRequest.getPhotoList and
 * returns the PagedList. The PhotoListRequest instance created beforehand is discarded.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.PhotoListRequest;
import com.rentedor.vfood.entity.PagedList;

final class PhotoStoreTask implements Job {

    final PhotoStoreLoader loader;

    PhotoStoreTask(PhotoStoreLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(final Object... params) throws CodedException {
        String[] items = (String[]) params;
        new PhotoListRequest();
        PagedList result = PhotoListRequest.getPhotoList(items[0], items[1], items[2]);
        return result;
    }
}
