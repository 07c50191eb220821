/*
 * Job for PushOptionsService.getPushOptions that passes the single uid string to the owner's
 * PushOptionsApi.getPushOptions and returns what it gives back.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class GetPushOptionsCall implements Job {
    final PushOptionsService owner;

    GetPushOptionsCall(PushOptionsService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] strings = (String[])args;
        return owner.store.getPushOptions(strings[0]);
    }
}
