/*
 * Job run for BrandWeiboService.loadBrandInfo that forwards the first four strings to the static
 * ShopApi2.getShopDetail and returns its result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ShopApi2;

final class BrandInfoCall implements Job {
    final BrandWeiboService owner;

    BrandInfoCall(BrandWeiboService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        String[] arr = (String[]) args;
        // An array with fewer than four elements throws ArrayIndexOutOfBoundsException.
        return ShopApi2.getShopDetail(arr[0], arr[1], arr[2], arr[3]);
    }
}
