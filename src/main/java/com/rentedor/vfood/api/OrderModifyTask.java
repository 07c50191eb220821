/*
 * Job for OrderManager.updateOrder that passes the string forms of its first four values to
 * fetchShopPage and returns the array result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderModifyTask implements Job {

    final OrderManager loader;

    OrderModifyTask(OrderManager loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        Object[] items = (Object[]) params;
        // A null entry among the first four throws NullPointerException from toString.
        Object[] result = loader.service.fetchShopPage(
                items[0].toString(),
                items[1].toString(),
                items[2].toString(),
                items[3].toString()
        );
        return result;
    }

}
