/*
 * Wraps a WeiboFriendApi. query and update queue OrderQueryTask and OrderUpdateTask under keys 1
 * and 2, and both jobs read the API through the service field.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.WeiboFriendApi;

public final class OrderLoader extends TaskRunner {

    WeiboFriendApi service;

    public OrderLoader() {
        service = new WeiboFriendApi();
    }

    public final void query(Callback wc, String[] items) {
        execute(1, wc, new OrderQueryTask(this), (Object[]) items);
    }

    public final void update(Callback wc, String[] items) {
        execute(2, wc, new OrderUpdateTask(this), (Object[]) items);
    }

}
