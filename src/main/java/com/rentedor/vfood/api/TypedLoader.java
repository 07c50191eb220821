/*
 * Wraps a FriendApi and queues three jobs under keys held in static fields: query uses 1,
 * loadLatest uses 2 and loadAll uses 3.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.FriendApi;

public final class TypedLoader extends TaskRunner {

    private static int QUERY_TYPE = 1;
    private static int DEFAULT_TYPE = 2;
    private static int ALL_TYPE = 3;

    FriendApi service;

    public TypedLoader() {
        service = new FriendApi();
    }

    public final void loadLatest(Callback wc) {
        // Empty Void arrays are passed because the default and all jobs ignore their arguments.
        execute(DEFAULT_TYPE, wc, new TypedDefaultTask(this), new Void[0]);
    }

    public final void query(Callback wc, Object[] items) {
        execute(QUERY_TYPE, wc, new TypedQueryTask(this), items);
    }

    public final void loadAll(Callback wc) {
        execute(ALL_TYPE, wc, new TypedAllTask(this), new Void[0]);
    }

}
