/*
 * Job for KeyedDataLoader.query that parses its first two strings as integers and fetches a paged
 * list of Weibo users with the third string.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.entity.PagedList;

final class KeyedQueryTask implements Job {

    final KeyedDataLoader loader;

    KeyedQueryTask(KeyedDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        // A first or second item that is not a number throws NumberFormatException.
        PagedList result = loader.service.getWeiboUsers(
                Integer.valueOf(items[0]),
                Integer.valueOf(items[1]),
                items[2]
        );
        return result;
    }

}
