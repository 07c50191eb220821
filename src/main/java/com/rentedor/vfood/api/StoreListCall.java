/*
 * Job for StoreListService that returns CouponCheckApi.isAvailable for arr[0]; any further strings
 * in the array are ignored.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class StoreListCall implements Job {
    final StoreListService owner;

    StoreListCall(StoreListService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        return owner.store.isAvailable(arr[0]);
    }
}
