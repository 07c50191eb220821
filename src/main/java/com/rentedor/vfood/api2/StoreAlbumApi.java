/*
 * Posts a storeId with page and size strings through BaseApi's post helper to fetch a shop's photo
 * album list.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取商家照片
 * 
 */
public final class StoreAlbumApi extends BaseApi {
    /**
     * 商家照片
     */
    public static HttpResult getStoreAlbums(String storeId, String page, String size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        // All three values are sent as given, with no check for null or empty.
        params.put("storeId", storeId);
        params.put("page", page);
        params.put("size", size);

        return post("http://food.weibo.com/mobileClientV1/company_store.getAlbumList", params);
    }
}
