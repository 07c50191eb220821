/*
 * Job for SearchLoader that passes its four strings in order to submitRequest on the loader's
 * SuccessApi and returns the boolean, boxed.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class SearchTask implements Job {

    final SearchLoader loader;

    SearchTask(SearchLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(final Object... params) throws CodedException {
        String[] items = (String[]) params;
        boolean result = loader.service.submitRequest(items[0], items[1], items[2], items[3]);
        return result;
    }
}
