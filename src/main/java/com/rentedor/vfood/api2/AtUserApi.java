/*
 * Builds parameters for finding users to mention and posts them through BaseApi's post helper. The
 * two static methods differ only in endpoint and in how count arrives.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 提供 @ 的用户数据，支持模糊查找
 * 
 */
public final class AtUserApi extends BaseApi {
    /**
     * 分页查找（user220 接口）
     */
    public static HttpResult searchAtUsers(String guid, String q, int count, int page, int size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("q", q);
        // The paged version turns its ints into decimal strings, so count 10 and page 2 are sent
        // as "10" and "2".
        params.put("count", String.valueOf(count));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        return post("http://food.weibo.com/mobileClientV1/user220.at_user", params);
    }
    
    /**
     * 按数量查找（user200 接口）
     */
    public static HttpResult searchAtUsersByCount(String guid, String q, String count) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("q", q);
        // Here count is already a string and is sent as the caller gave it.
        params.put("count", count);

        return post("http://food.weibo.com/mobileClientV1/user200.at_user", params);
    }
}
