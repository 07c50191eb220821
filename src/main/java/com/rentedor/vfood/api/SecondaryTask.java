/*
 * Job for DualLoader.loadSecond that fetches a review list from the loader's secondary API using
 * the first three strings and returns the PagedList.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.entity.PagedList;

final class SecondaryTask implements Job {

    final DualLoader loader;

    SecondaryTask(DualLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(final Object... params) throws CodedException {
        String[] items = (String[]) params;
        PagedList result = loader.secondary.fetchReviewList(items[0], items[1], items[2]);
        return result;
    }

}
