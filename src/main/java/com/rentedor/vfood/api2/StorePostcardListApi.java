/*
 * Posts a shop id and paging strings through BaseApi's post helper to fetch that shop's postcards.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取商家明信片列表
 * 
 */
public final class StorePostcardListApi extends BaseApi {
    /**
     * 获取商家明信片列表
     */
    public static HttpResult getStorePostcards(String storeId, String page, String size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        // The key is spelled storeID with a capital ID, although the argument is storeId.
        params.put("storeID", storeId);
        params.put("page", page);
        params.put("size", size);

        return post("http://food.weibo.com/mobileClientV1/postcard.storePostcardList", params);
    }
}
