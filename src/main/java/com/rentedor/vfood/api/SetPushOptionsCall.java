/*
 * Job for PushOptionsService.setPushOptions that takes the entity from the one-element array and
 * returns PushOptionsApi.savePushOptions for it.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.entity.UserPushOptionsEntity;

final class SetPushOptionsCall implements Job {
    final PushOptionsService owner;

    SetPushOptionsCall(PushOptionsService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        // The array must be a UserPushOptionsEntity[], which is how setPushOptions builds it.
        UserPushOptionsEntity[] entities = (UserPushOptionsEntity[])args;
        return owner.store.savePushOptions(entities[0]);
    }
}
