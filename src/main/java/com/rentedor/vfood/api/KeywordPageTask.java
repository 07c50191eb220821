/*
 * Job that returns the paged result of the static NearbyShopApi.getNearbyShops for an id and
 * keyword, with page and size parsed from items 2 and 3. The instance built first is not used.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.NearbyShopApi;
import com.rentedor.vfood.api3.PagedResult;

final class KeywordPageTask implements Job {

    final KeywordPageLoader loader;

    KeywordPageTask(KeywordPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        new NearbyShopApi();
        PagedResult result = NearbyShopApi.getNearbyShops(items[0], items[1], Integer.valueOf(items[2]), Integer.valueOf(items[3]));
        return result;
    }
}
