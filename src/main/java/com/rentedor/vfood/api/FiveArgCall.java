/*
 * Job for ListService.loadWithArgs that passes the first five strings of its array to the owner's
 * UserRequest.getCompanyInfo and returns the result; shorter arrays throw
 * ArrayIndexOutOfBoundsException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class FiveArgCall implements Job {
    final ListService owner;

    FiveArgCall(ListService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] strings = (String[])args;
        return owner.store.getCompanyInfo(strings[0], strings[1], strings[2], strings[3], strings[4]);
    }
}
