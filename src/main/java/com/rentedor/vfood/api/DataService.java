/*
 * Task runner holding a UserInfoApi and an AccountRequest, with five requests each submitted under
 * its own int tag (1 to 5) and a job that reads one of these fields.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.AccountRequest;
import com.rentedor.vfood.api3.UserInfoApi;

public final class DataService extends TaskRunner {
    UserInfoApi store;
    AccountRequest session;

    public DataService() {
        super();
        this.store = new UserInfoApi();
        this.session = new AccountRequest();
    }

    public final void loadDefault(Callback callback) {
        // ServiceLoadCall reads no arguments, so null is passed.
        execute(1, callback, new ServiceLoadCall(this), null);
    }

    public final void loadWithItems(Callback callback, Object[] objs) {
        execute(2, callback, new ObjectArgCall(this), objs);
    }

    public final void refreshAll(Callback callback) {
        execute(5, callback, new RemoteNoArgCall(this), null);
    }

    public final void updateItems(Callback callback, Object[] objs) {
        // Runs an isFollowing check on objs[0].toString(); deleteItems does the same with
        // isFollowedBy.
        execute(3, callback, new FollowingCheckCall(this), objs);
    }

    public final void deleteItems(Callback callback, Object[] objs) {
        execute(4, callback, new FollowedByCheckCall(this), objs);
    }
}
