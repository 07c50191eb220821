/*
 * Job for DataService.loadWithItems returning UserInfoApi.getUserInfoById for items[0].toString(),
 * so any non-null object serves as the first argument.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ObjectArgCall implements Job {
    final DataService owner;

    ObjectArgCall(DataService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... items) throws CodedException {
        return owner.store.getUserInfoById(items[0].toString());
    }
}
