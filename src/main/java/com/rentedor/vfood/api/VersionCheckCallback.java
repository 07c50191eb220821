/*
 * Job that builds a new NearbyStoreRequest for each run and returns getNearbyStores for the first
 * three strings of its array, letting CodedException propagate; it keeps the TopListBridge it was
 * made with.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.NearbyStoreRequest;

final class VersionCheckCallback implements Job {
    final TopListBridge owner;

    VersionCheckCallback(TopListBridge b) {
        owner = b;
    }

    @Override
    public final Object run(Object... args)
            throws CodedException {
        String[] a = (String[]) args;
        return new NearbyStoreRequest().getNearbyStores(a[0], a[1], a[2]);
    }
}
