/*
 * Job for DataService.loadDefault that returns UserInfoApi.getUserInfo from the owner's store; it
 * never reads args, so a null array is not dereferenced here.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class ServiceLoadCall implements Job {
    final DataService owner;

    ServiceLoadCall(DataService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws DatabaseException, CodedException {
        return owner.store.getUserInfo();
    }
}
