/*
 * Queues a BkLookupCall for one id under key 1, and holds the image URL request object that jobs
 * given this loader can reach.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.ImageUrlRequest;

public final class DetailPageLoader extends TaskRunner {

    ImageUrlRequest service;

    public DetailPageLoader() {
        service = new ImageUrlRequest();
    }

    public final void loadDetails(Callback callback, String id) {
        execute(1, callback, new BkLookupCall(this), new String[]{id});
    }
}
