/*
 * Job for ListService.loadByPair that carries its two strings as fields and passes them to
 * AccountRequest.fetchUserProfile, ignoring run's arguments.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class PairCall implements Job {
    final ListService owner;
    private final String value1;
    private final String value2;

    /**
     * Values are fixed per instance, so ListService builds a new PairCall for each request.
     */
    PairCall(ListService owner, String value1, String value2) {
        this.owner = owner;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public final Object run(Object... objects) throws DatabaseException, CodedException {
        return owner.session.fetchUserProfile(value1, value2);
    }
}
