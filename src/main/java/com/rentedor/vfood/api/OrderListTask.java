/*
 * Job for OrderManager.loadOrders that asks the manager's ShopApi for categories using the first
 * two strings.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

import java.util.ArrayList;

final class OrderListTask implements Job {

    final OrderManager loader;

    OrderListTask(OrderManager loader) {
        this.loader = loader;
    }

    /**
     * Exceptions are printed and turned into null, so the caller receives null on failure.
     */
    private ArrayList fetchOrders(String... params) {
        ArrayList result;
        try {
            result = loader.service.fetchCategories(params[0], params[1]);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public Object run(Object... params) {
        return fetchOrders((String[]) params);

    }

}
