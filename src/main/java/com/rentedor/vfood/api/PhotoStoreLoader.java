/*
 * Queues a PhotoStoreTask under "store_photo", passing the id, page and count as strings.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class PhotoStoreLoader extends TaskRunner {

    public final void storePhoto(String vid, int page, int count, Callback callback) {
        execute("store_photo", callback, new PhotoStoreTask(this),
                new String[]{vid, String.valueOf(page), String.valueOf(count)});
    }
}
