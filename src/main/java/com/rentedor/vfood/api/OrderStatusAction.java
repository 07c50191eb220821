/*
 * Job that reads guid plus two integer page bounds and returns loadCouponsByPage from the bridge's
 * CouponListApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderStatusAction implements Job {
    final OrderBridge bridge;

    OrderStatusAction(OrderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        final Object[] params = (Object[]) args;
        final String guid = params[0].toString();
        // Slot 1 becomes pageMax and slot 2 pageMin; swapping them at the call site swaps the
        // bounds sent on.
        final int pageMax = Integer.valueOf(params[1].toString());
        final int pageMin = Integer.valueOf(params[2].toString());

        final Object response = bridge.orderApi.loadCouponsByPage(guid, pageMax, pageMin);
        return response;
    }
}
