/*
 * Job for TypedLoader.query that converts its first two values with toString and returns the
 * friend list that getFriends gives for them.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

import java.util.ArrayList;

final class TypedQueryTask implements Job {

    final TypedLoader loader;

    TypedQueryTask(TypedLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        Object[] items = (Object[]) params;
        ArrayList result = loader.service.getFriends(items[0].toString(), items[1].toString());
        return result;
    }

}
