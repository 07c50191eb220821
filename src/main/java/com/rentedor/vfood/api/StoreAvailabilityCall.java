/*
 * Job for BrandService.execute that returns CouponCheckApi.isAvailable for the first string, using
 * the owner's storeData client.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class StoreAvailabilityCall implements Job {
    final BrandService owner;

    StoreAvailabilityCall(BrandService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        return owner.storeData.isAvailable(arr[0]);
    }
}
