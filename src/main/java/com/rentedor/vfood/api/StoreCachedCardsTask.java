/*
 * Job that gives the first string argument to the loader's store.loadCachedCardsPage and returns
 * its result; the cast needs a String array with at least one element.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class StoreCachedCardsTask implements Job {

    final StoreDataLoader loader;

    StoreCachedCardsTask(StoreDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) {
        String[] items = (String[]) params;
        // Forwards only the first value. This run declares no checked exceptions.
        return loader.store.loadCachedCardsPage(items[0]);
    }

}
