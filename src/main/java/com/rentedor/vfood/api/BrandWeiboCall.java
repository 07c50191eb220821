/*
 * Job that fetches brand posts through the owning service's ShopApi2, parsing the second and third
 * strings as ints, e.g. {"b1","2","20"} becomes getWeiboPosts("b1", 2, 20).
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class BrandWeiboCall implements Job {
    final BrandWeiboService owner;

    BrandWeiboCall(BrandWeiboService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        // Non-numeric text throws NumberFormatException.
        return owner.brandStore.getWeiboPosts(arr[0],
                Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
    }
}
