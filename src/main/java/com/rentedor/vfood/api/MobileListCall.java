/*
 * Job for BrandService.loadSummary that ignores its arguments and returns the
 * MobileListApi.getMobileList result from the owner's weiboData field.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class MobileListCall implements Job {
    final BrandService owner;

    MobileListCall(BrandService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... objects) throws CodedException {
        return owner.weiboData.getMobileList();
    }
}
