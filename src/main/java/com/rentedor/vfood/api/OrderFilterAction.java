/*
 * Job that reads five slots, four of them parsed as integers, and returns loadNearbyCoupons from
 * the bridge's CouponListApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderFilterAction implements Job {
    final OrderBridge bridge;

    OrderFilterAction(OrderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        final Object[] params = (Object[]) args;
        // Slots are ordered cityId, result, pageSize, guid, isDiscount, matching the call's
        // arguments one to one; each numeric slot must parse, e.g. "20" gives 20.
        final int cityId = Integer.valueOf(params[0].toString());
        final int result = Integer.valueOf(params[1].toString());
        final int pageSize = Integer.valueOf(params[2].toString());
        final String guid = params[3].toString();
        final int isDiscount = Integer.valueOf(params[4].toString());

        final Object response = bridge.orderApi.loadNearbyCoupons(cityId, result, pageSize, guid, isDiscount);
        return response;
    }
}
