/*
 * Job for BannerApi that takes the city id from the first string argument and returns what the
 * owner's LinkListApi.getLinks gives; a CodedException passes to the caller.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class BannerListCall implements Job {
    final BannerApi owner;

    BannerListCall(BannerApi owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        // The cast needs the arguments to arrive as a String array; any other array type throws
        // ClassCastException.
        String[] arr = (String[]) args;
        return owner.service.getLinks(arr[0]);
    }
}
