/*
 * Holds a user list API that two jobs read: ItemByIdTask under key 1 and TripleCall under key 2.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.UserListApi;

public final class ItemLoader extends TaskRunner {

    UserListApi service;

    public ItemLoader() {
        service = new UserListApi();
    }

    public final void loadById(Callback wc, Object[] items) {
        execute(1, wc, new ItemByIdTask(this), items);
    }

    public final void loadList(Callback wc, Object[] items) {
        execute(2, wc, new TripleCall(this), items);
    }

    /**
     * This overload of execute only forwards to loadList, so it runs under key 2.
     */
    public final void execute(Callback wc, Object[] items) {
        loadList(wc, items);
    }

}
