/*
 * Task runner holding one VersionCheckRequest that CommonCall reads; loadAll submits that job
 * under int tag 1 with an empty argument array.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.VersionCheckRequest;

public final class CommonService extends TaskRunner {
    VersionCheckRequest store;

    public CommonService() {
        super();
        this.store = new VersionCheckRequest();
    }

    public final void loadAll(Callback callback) {
        execute(1, callback, new CommonCall(this), new Void[0]);
    }
}
