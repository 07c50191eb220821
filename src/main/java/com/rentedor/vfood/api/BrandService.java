/*
 * Task runner that creates three API clients up front and offers three requests. Each request
 * hands the inherited execute a distinct int tag (1, 2, 3), the caller's callback and a job that
 * reads one client through this object's fields.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CouponCheckApi;
import com.rentedor.vfood.api3.FlagApi;
import com.rentedor.vfood.api3.MobileListApi;

public final class BrandService extends TaskRunner {
    FlagApi brandData;
    CouponCheckApi storeData;
    MobileListApi weiboData;

    public BrandService() {
        this.brandData = null;
        this.storeData = null;
        this.weiboData = null;
        this.brandData = new FlagApi();
        this.storeData = new CouponCheckApi();
        this.weiboData = new MobileListApi();
    }

    public final void loadByKeys(Callback callback, String[] strArr) {
        execute(1, callback, new PairArgCall(this), strArr);
    }

    /**
     * Overloads the inherited execute by parameter list and runs an availability check on
     * strArr[0].
     */
    public final void execute(Callback callback, String[] strArr) {
        execute(2, callback, new StoreAvailabilityCall(this), strArr);
    }

    public final void loadSummary(Callback callback) {
        execute(3, callback, new MobileListCall(this), new Void[0]);
    }
}
