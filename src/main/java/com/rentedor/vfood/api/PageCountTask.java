/*
 * Job for ItemPageLoader.loadItemsByPage that loads cached reviews for a store id and a page
 * parsed from the second string.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class PageCountTask implements Job {

    final ItemPageLoader loader;

    PageCountTask(ItemPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) {
        String[] items = (String[]) params;
        Object[] result = loader.service.loadCachedReviews(items[0], Integer.valueOf(items[1]));
        return result;
    }

}
