/*
 * Wraps a SuccessApi, packs four identifiers into a string array and queues a SearchTask under key
 * 1 to submit them.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.SuccessApi;

public final class SearchLoader extends TaskRunner {

    SuccessApi service;

    public SearchLoader() {
        service = new SuccessApi();
    }

    public final void loadSearch(Callback callback, String vid, String storeId, String weiboId, String authUserId) {
        execute(1, callback, new SearchTask(this), new String[]{vid, storeId, weiboId, authUserId});
    }
}
