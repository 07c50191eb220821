/*
 * Job for DataService.refreshAll that ignores its arguments and returns
 * AccountRequest.loadSavedAccount from the owner's session field.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class RemoteNoArgCall implements Job {
    final DataService owner;

    RemoteNoArgCall(DataService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... objects) throws DatabaseException {
        return owner.session.loadSavedAccount();
    }
}
