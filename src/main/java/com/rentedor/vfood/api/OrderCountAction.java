/*
 * Job that parses two integers and two strings from its arguments and returns
 * loadCouponsByCategory from the bridge's CouponListApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderCountAction implements Job {
    final OrderBridge bridge;

    OrderCountAction(OrderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        final Object[] params = (Object[]) args;
        // Slots 0 and 1 go through toString then Integer.valueOf, so the integer 3 and the string
        // "3" both work, while "x" throws NumberFormatException, uncaught here.
        final Integer result = Integer.valueOf(params[0].toString());
        final Integer isOnline = Integer.valueOf(params[1].toString());
        final String guid = params[2].toString();
        final String session = params[3].toString();

        final Object response = bridge.orderApi.loadCouponsByCategory(result, isOnline, guid, session);
        return response;
    }
}
