/*
 * Job for OrderLoader.update that fetches Weibo friends, passing only the first two strings, and
 * returns the resulting PagedList.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.entity.PagedList;

final class OrderUpdateTask implements Job {

    final OrderLoader loader;

    OrderUpdateTask(OrderLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        PagedList result = loader.service.getWeiboFriends(items[0], items[1]);
        return result;
    }

}
