/*
 * Task runner around one CouponCheckApi whose two public methods do the same thing: execute
 * delegates to loadStoreList, which submits StoreListCall under int tag 1.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CouponCheckApi;

public final class StoreListService extends TaskRunner {
    CouponCheckApi store;

    public StoreListService() {
        super();
        this.store = new CouponCheckApi();
    }

    public final void loadStoreList(Callback callback, String[] arr) {
        execute(1, callback, new StoreListCall(this), arr);
    }

    public final void execute(Callback callback, String[] arr) {
        loadStoreList(callback, arr);
    }
}
