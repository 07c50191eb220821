/*
 * Job that builds a fresh ShopApi2 on each run and fetches a paged store list. Items 3 and 4 are
 * the page and size, parsed back from the strings ItemListLoader wrote.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ShopApi2;
import com.rentedor.vfood.entity.PagedList;

final class ItemListTask implements Job {

    final ItemListLoader loader;

    ItemListTask(ItemListLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        ShopApi2 api = new ShopApi2();
        PagedList result = api.getStores(items[0], items[1], items[2], Integer.valueOf(items[3]), Integer.valueOf(items[4]));
        return result;
    }

}
