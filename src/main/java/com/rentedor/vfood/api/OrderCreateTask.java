/*
 * Job for OrderManager.createOrder that passes the string forms of its first four values to
 * fetchShops on the manager's ShopApi and returns the array it gets back.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderCreateTask implements Job {

    final OrderManager loader;

    OrderCreateTask(OrderManager loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        Object[] items = (Object[]) params;
        Object[] result = loader.service.fetchShops(
                items[0].toString(),
                items[1].toString(),
                items[2].toString(),
                items[3].toString()
        );
        return result;
    }

}
