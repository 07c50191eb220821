/*
 * Job that turns city name, guid, page size and a distance-ordering flag into a loadCouponsByCity
 * call on the bridge's CouponListApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderDetailAction implements Job {
    final OrderBridge bridge;

    OrderDetailAction(OrderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        final Object[] params = (Object[]) args;
        final String cityName = params[0].toString();
        final String guid = params[1].toString();
        // Integer.valueOf boxes, then the value unboxes into int; a non-numeric slot throws
        // NumberFormatException out of run.
        final int pageSize = Integer.valueOf(params[2].toString());
        final int orderByDistance = Integer.valueOf(params[3].toString());

        final Object response = bridge.orderApi.loadCouponsByCity(cityName, guid, pageSize, orderByDistance);
        return response;
    }
}
