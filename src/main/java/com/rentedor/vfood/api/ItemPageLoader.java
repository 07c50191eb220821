/*
 * Wraps a ReviewApi and queues two jobs under the same key 1: PageCountTask for cached reviews by
 * page, and FilteredTask for filtered reviews. One further call bypasses execute.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.ReviewApi;

public final class ItemPageLoader extends TaskRunner {

    ReviewApi service;

    public ItemPageLoader() {
        service = new ReviewApi();
    }

    public final void loadItemsByPage(Callback callback, String storeId, int page) {
        execute(1, callback, new PageCountTask(this), new String[]{storeId, String.valueOf(page)});
    }

    /**
     * Type, page and size travel as strings, and FilteredTask parses them back into integers.
     */
    public final void loadFiltered(Callback callback, String vid, String storeId, int type, int page, int size) {
        execute(1, callback, new FilteredTask(this),
                new String[]{vid, storeId, String.valueOf(type), String.valueOf(page), String.valueOf(size)});
    }

    /**
     * Runs on the caller's thread rather than through execute, so it returns only after
     * deleteCachedShare returns.
     */
    public final void deleteCachedShare(String guid, String shareId) {
        service.deleteCachedShare(guid, shareId);
    }
}
