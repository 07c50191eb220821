/*
 * Task runner that holds a UserRequest and an AccountRequest and submits four requests under int
 * tags 1, 2, 4 and 5, each with a job that reads one of these fields.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.AccountRequest;
import com.rentedor.vfood.api3.UserRequest;

public final class ListService extends TaskRunner {
    UserRequest store;
    AccountRequest session;

    public ListService() {
        super();
        this.store = new UserRequest();
        this.session = new AccountRequest();
    }

    public final void loadWithArgs(Callback callback, String[] arr) {
        execute(1, callback, new FiveArgCall(this), arr);
    }

    public final void loadAll(Callback callback) {
        execute(2, callback, new NoArgCall(this), new String[0]);
    }

    public final void submitWithArgs(Callback callback, String[] arr) {
        execute(4, callback, new FourArgCall(this), arr);
    }

    public final void loadByPair(Callback callback, String account, String password) {
        // Account and password travel inside PairCall rather than as arguments, so an empty array
        // is passed.
        execute(5, callback, new PairCall(this, account, password), new String[0]);
    }
}
