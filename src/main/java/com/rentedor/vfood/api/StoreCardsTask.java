/*
 * Job that loads cards for one key: it takes the first string argument, calls the loader's
 * store.loadCards and returns the Object array, and DatabaseException or CodedException passes to
 * whatever runs the job.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class StoreCardsTask implements Job {

    final StoreDataLoader loader;

    StoreCardsTask(StoreDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws DatabaseException, CodedException {
        // The cast needs a String array; an empty one throws ArrayIndexOutOfBoundsException at
        // items[0].
        String[] items = (String[]) params;
        // Only the first value is forwarded. Any further values in the array are ignored.
        Object[] result = loader.store.loadCards(items[0]);
        return result;
    }

}
