/*
 * Runs the two merchant list requests in the background through TaskRunner. Each packs its eleven
 * arguments into a String array in a fixed order and gives it to a StoreSearchCall, which spreads
 * the array back over StoreSearchApi.searchStores. The two requests differ only in the number
 * passed to execute, and cancel hands off to the inherited cancelAll.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.StoreSearchApi;

/**
 * 商户搜索与附近商户的分页加载，结果为 PagedList
 */
public final class MerchantDataLoader extends TaskRunner {

    StoreSearchApi service = new StoreSearchApi();

    /**
     * Arguments in company_store220.searchStore order: city, keyword, coordinate, distance, page,
     * size, region1, region2, cuisine, hasCoupon, hasFriend. Empty or null values are not sent.
     */
    public final void loadNearbyMerchants(Callback callback, String cityId, String keyword, String coordinate,
            String distance, String page, String size, String region1, String region2, String cuisine,
            String hasCoupon, String hasFriend) {
        // The array order must match the indexes StoreSearchCall reads, so adding a value here
        // without changing it there shifts every later argument by one.
        execute(1, callback, new StoreSearchCall(this), new String[]{cityId, keyword, coordinate, distance, page,
                size, region1, region2, cuisine, hasCoupon, hasFriend});
    }

    /**
     * Same request and argument order as loadNearbyMerchants.
     */
    public final void searchMerchants(Callback callback, String cityId, String keyword, String coordinate,
            String distance, String page, String size, String region1, String region2, String cuisine,
            String hasCoupon, String hasFriend) {
        // Builds the same array as loadNearbyMerchants and differs only by passing 2 instead of 1
        // to execute.
        execute(2, callback, new StoreSearchCall(this), new String[]{cityId, keyword, coordinate, distance, page,
                size, region1, region2, cuisine, hasCoupon, hasFriend});
    }

    public final void cancel() {
        cancelAll();
    }
}
