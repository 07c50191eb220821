/*
 * Job for KeyedDataLoader.requestWithKey that converts its first three values with toString and
 * returns the relation check. A null value throws NullPointerException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class KeyedTask implements Job {

    final KeyedDataLoader loader;

    KeyedTask(KeyedDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        Object[] items = (Object[]) params;
        Boolean result = loader.service.checkRelation(items[0].toString(),
                items[1].toString(),
                items[2].toString());
        return result;
    }

}
