/*
 * Job for KeyedDataLoader.update that fetches a page of Weibo users from five strings. The first,
 * second and fourth are parsed as integers, so the array must hold at least five entries.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.entity.PagedList;

final class KeyedUpdateTask implements Job {

    final KeyedDataLoader loader;

    KeyedUpdateTask(KeyedDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        PagedList result = loader.service.getWeiboUsersPage(
                Integer.valueOf(items[0]),
                Integer.valueOf(items[1]),
                items[2],
                Integer.valueOf(items[3]),
                items[4]
        );
        return result;
    }

}
