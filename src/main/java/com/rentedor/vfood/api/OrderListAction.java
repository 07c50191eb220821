/*
 * Job that reads city ID, page size, guid and session by slot and returns loadCouponsByStore from
 * the bridge's CouponListApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderListAction implements Job {
    final OrderBridge bridge;

    OrderListAction(OrderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        final Object[] params = (Object[]) args;
        // Any object works in a numeric slot as long as its toString parses, e.g. Integer 10 or
        // "10".
        final int cityId = Integer.valueOf(params[0].toString());
        final int pageSize = Integer.valueOf(params[1].toString());
        final String guid = params[2].toString();
        final String session = params[3].toString();

        final Object response = bridge.orderApi.loadCouponsByStore(cityId, pageSize, guid, session);
        return response;
    }
}
