/*
 * Job for ItemPageLoader.loadFiltered that parses the last three of its five strings back into
 * integers and fetches reviews with them.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class FilteredTask implements Job {

    final ItemPageLoader loader;

    FilteredTask(ItemPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(final Object... params) throws CodedException {
        String[] items = (String[]) params;
        // A type, page or size that is not a number throws NumberFormatException here.
        Object[] result = loader.service.fetchReviews(items[0], items[1], Integer.valueOf(items[2]),
                Integer.valueOf(items[3]), Integer.valueOf(items[4]));
        return result;
    }

}
