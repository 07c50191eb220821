/*
 * Job for DualLoader.loadFirst that fetches a StoreDetail from the loader's primary request using
 * the first two strings.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.entity.StoreDetail;

final class PrimaryTask implements Job {

    final DualLoader loader;

    PrimaryTask(DualLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(final Object... params) throws CodedException {
        String[] items = (String[]) params;
        StoreDetail result = loader.primary.getStoreDetail(items[0], items[1]);
        return result;
    }

}
