/*
 * Job that ignores its arguments and returns the version check result from the VersionCheckRequest
 * held in the owning CommonService's store field.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class CommonCall implements Job {
    final CommonService owner;

    CommonCall(CommonService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... objects) throws CodedException {
        return owner.store.checkVersion();
    }
}
