/*
 * Job that unpacks the eleven strings MerchantDataLoader packed and passes them by position to
 * StoreSearchApi.searchStores, returning its result; a CodedException passes through.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class StoreSearchCall implements Job {
    final MerchantDataLoader owner;

    StoreSearchCall(MerchantDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] a = (String[]) args;
        // An array with fewer than eleven elements throws ArrayIndexOutOfBoundsException here.
        return owner.service.searchStores(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10]);
    }
}
