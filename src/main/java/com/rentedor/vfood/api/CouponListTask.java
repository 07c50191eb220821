/*
 * Job run by OrderManager.loadCoupons that asks the manager's shop service for stores using the
 * first two string arguments.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

import java.util.ArrayList;

final class CouponListTask implements Job {

    final OrderManager loader;

    CouponListTask(OrderManager loader) {
        this.loader = loader;
    }

    /**
     * Any exception is printed and turned into null rather than thrown, so callers must treat a
     * null result as a failure.
     */
    private ArrayList fetchCoupons(String... params) {
        ArrayList result;
        try {
            result = loader.service.fetchStores(params[0], params[1]);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public Object run(Object... params) {
        return fetchCoupons((String[]) params);
    }

}
