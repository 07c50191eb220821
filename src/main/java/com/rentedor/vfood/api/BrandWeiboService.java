/*
 * Task runner that queues brand lookups under fixed string keys set in the constructor:
 * loadBrandInfo runs BrandInfoCall under brandInfoKey and loadWeiboList runs BrandWeiboCall under
 * brandWeiboListKey. BrandWeiboCall reads the brandStore field, so that field must be set before
 * any request runs, which the constructor does.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.NearbyShopApi;
import com.rentedor.vfood.api3.ShopApi2;

public final class BrandWeiboService extends TaskRunner {
    private String brandInfoKey;
    private String brandStoreListKey;
    private String brandWeiboListKey;
    ShopApi2 brandStore;
    private NearbyShopApi weiboStore;

    public BrandWeiboService() {
        this.brandInfoKey = "KEY_BRANDWEIBO_INFO";
        this.brandStoreListKey = "KEY_BRAND_STORE_LIST";
        this.brandWeiboListKey = "KEY_BRAND_WEIBO_LIST";
        this.brandStore = new ShopApi2();
        this.weiboStore = new NearbyShopApi();
    }

    public final void loadBrandInfo(Callback callback, String[] strArr) {
        execute(this.brandInfoKey, callback, new BrandInfoCall(this), strArr);
    }

    public final void loadWeiboList(Callback callback, String[] strArr) {
        execute(this.brandWeiboListKey, callback, new BrandWeiboCall(this), strArr);
    }
}
