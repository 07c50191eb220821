/*
 * Job for SingleArgService.loadSingle returning LinkListApi.getLinks for the first string of its
 * argument array.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class SingleArgCall implements Job {
    final SingleArgService owner;

    SingleArgCall(SingleArgService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        return owner.store.getLinks(arr[0]);
    }
}
