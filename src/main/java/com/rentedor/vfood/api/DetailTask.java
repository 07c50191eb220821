/*
 * Job for DetailLoader that passes its four strings, in the order vid, storeId, weiboId,
 * authUserId, to checkFriendship and returns the boolean boxed as a Boolean.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class DetailTask implements Job {

    final DetailLoader loader;

    DetailTask(DetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        String[] items = (String[]) params;
        boolean result = loader.service.checkFriendship(items[0], items[1], items[2], items[3]);
        return result;
    }

}
