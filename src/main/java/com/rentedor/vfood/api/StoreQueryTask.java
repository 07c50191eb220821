/*
 * Job for StoreDataLoader.query that loads a page of cards from the loader's CardApi, using the
 * first string plus two integers parsed from items 1 and 2. It may throw DatabaseException or
 * CodedException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class StoreQueryTask implements Job {

    final StoreDataLoader loader;

    StoreQueryTask(StoreDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws DatabaseException, CodedException {
        String[] items = (String[]) params;
        Object[] result = loader.store.loadCardsPage(
                items[0],
                Integer.valueOf(items[1]),
                Integer.valueOf(items[2])
        );
        return result;
    }
}
