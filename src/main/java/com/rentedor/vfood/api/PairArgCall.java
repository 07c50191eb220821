/*
 * Job for BrandService.loadByKeys that returns FlagApi.verifyFlag applied to the first two strings
 * of its String[] argument array.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class PairArgCall implements Job {
    final BrandService owner;

    PairArgCall(BrandService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        return owner.brandData.verifyFlag(arr[0], arr[1]);
    }
}
