/*
 * Wraps one ShopApi that five jobs share, each queued under its own integer key from 4 to 8. The
 * jobs read the API through the package-private service field.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.ShopApi;

public final class OrderManager extends TaskRunner {

    ShopApi service;

    public OrderManager() {
        service = new ShopApi();
    }

    public final void createOrder(Callback wc, Object[] items) {
        execute(4, wc, new OrderCreateTask(this), items);
    }

    /**
     * The two methods taking String[] feed jobs that catch their own exceptions and return null
     * instead.
     */
    public final void loadOrders(Callback wc, String[] items) {
        execute(7, wc, new OrderListTask(this), items);
    }

    public final void updateOrder(Callback wc, Object[] items) {
        execute(5, wc, new OrderModifyTask(this), items);
    }

    public final void loadCoupons(Callback wc, String[] items) {
        execute(8, wc, new CouponListTask(this), items);
    }

    public final void cancelOrder(Callback wc, Object[] items) {
        execute(6, wc, new OrderCancelTask(this), items);
    }
}
