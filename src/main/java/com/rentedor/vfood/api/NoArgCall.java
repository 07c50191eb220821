/*
 * Job for ListService.loadAll that ignores its empty argument array and returns
 * UserRequest.getUserInfo from the owner's store.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class NoArgCall implements Job {
    final ListService owner;

    NoArgCall(ListService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        return owner.store.getUserInfo();
    }
}
