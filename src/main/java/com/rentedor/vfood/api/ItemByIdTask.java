/*
 * Job for ItemLoader.loadById that reads two values through their string form and asks the user
 * list API for users, passing the second value as an integer.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ItemByIdTask implements Job {

    final ItemLoader loader;

    ItemByIdTask(ItemLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object run(Object... params) throws CodedException {
        Object[] items = (Object[]) params;
        // the first value is parsed but not passed on
        Integer.valueOf(items[0].toString());
        Object[] result = loader.service.getUserList(
                Integer.valueOf(items[1].toString())
        );
        return result;
    }

}
