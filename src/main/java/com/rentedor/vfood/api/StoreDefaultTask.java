/*
 * Job for StoreDataLoader.loadDefault that ignores its arguments and returns whatever
 * loadCachedCards on the loader's CardApi gives.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class StoreDefaultTask implements Job {

    final StoreDataLoader loader;

    StoreDefaultTask(StoreDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) {
        return loader.store.loadCachedCards();
    }

}
