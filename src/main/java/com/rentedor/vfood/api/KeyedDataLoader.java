/*
 * Wraps a WeiboUserApi and queues three jobs. KeyedTask runs under a string key built from the
 * caller's number, and KeyedQueryTask and KeyedUpdateTask run under keys 1 and 2.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.WeiboUserApi;

public final class KeyedDataLoader extends TaskRunner {

    WeiboUserApi service;

    public KeyedDataLoader() {
        service = new WeiboUserApi();
    }

    /**
     * For example, a key of 5 gives the string key "key 5".
     */
    public final void requestWithKey(int key, Callback wc, Object[] items) {
        execute("key " + key, wc, new KeyedTask(this), (Object[]) items);
    }

    public final void query(Callback wc, String[] items) {
        execute(1, wc, new KeyedQueryTask(this), (Object[]) items);
    }

    public final void update(Callback wc, String[] items) {
        execute(2, wc, new KeyedUpdateTask(this), (Object[]) items);
    }

}
