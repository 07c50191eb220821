/*
 * Job for OrderManager.cancelOrder that fetches shop summaries from the string forms of items 0,
 * 1, 3 and 4, so the array needs at least five entries.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class OrderCancelTask implements Job {

    final OrderManager loader;

    OrderCancelTask(OrderManager loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        Object[] items = (Object[]) params;
        String first = items[0].toString();
        String second = items[1].toString();
        // the third value is read but not passed on
        items[2].toString();
        // Each value is converted with toString, so a null entry throws NullPointerException.
        Object[] result = loader.service.fetchShopSummaries(
                first,
                second,
                items[3].toString(),
                items[4].toString()
        );
        return result;
    }

}
