/*
 * Job for OrderLoader.query that fetches a page of Weibo friends using two strings plus two
 * integers parsed from items 2 and 3. Those throw NumberFormatException if they are not numeric.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.entity.PagedList;

final class OrderQueryTask implements Job {

    final OrderLoader loader;

    OrderQueryTask(OrderLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        PagedList result = loader.service.getWeiboFriendsPage(
                items[0],
                items[1],
                Integer.valueOf(items[2]),
                Integer.valueOf(items[3])
        );
        return result;
    }

}
