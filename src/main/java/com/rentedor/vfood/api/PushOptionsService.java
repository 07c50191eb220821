/*
 * Task runner around one PushOptionsApi: setPushOptions wraps the entity in a one-element array
 * for SetPushOptionsCall and getPushOptions wraps the uid for GetPushOptionsCall, each under its
 * own fixed string key.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.entity.UserPushOptionsEntity;
import com.rentedor.vfood.api3.PushOptionsApi;

public final class PushOptionsService extends TaskRunner {
    PushOptionsApi store;

    public PushOptionsService() {
        this.store = new PushOptionsApi();
    }

    public final void setPushOptions(UserPushOptionsEntity options, Callback callback) {
        execute("KEY_SET_PUSH_OPTIONS", callback, new SetPushOptionsCall(this), new UserPushOptionsEntity[]{options});
    }

    public final void getPushOptions(String uid, Callback callback) {
        execute("KEY_GET_PUSH_OPTIONS", callback, new GetPushOptionsCall(this), new String[]{uid});
    }
}
