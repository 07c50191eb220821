/*
 * Job that passes the text of its first three arguments to searchUsers on the owner's service
 * field and returns the result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class TripleCall implements Job {
    final ItemLoader owner;

    TripleCall(ItemLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        return owner.service.searchUsers(args[0].toString(), args[1].toString(), args[2].toString());
    }
}
