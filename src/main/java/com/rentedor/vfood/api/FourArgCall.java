/*
 * Job for ListService.submitWithArgs forwarding the first four strings to UserRequest.submitForm;
 * the array must be a String[] of length four or more.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class FourArgCall implements Job {
    final ListService owner;

    FourArgCall(ListService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] strings = (String[])args;
        return owner.store.submitForm(strings[0], strings[1], strings[2], strings[3]);
    }
}
