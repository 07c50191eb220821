/*
 * Lists and searches merchants' membership cards. getCompanyCards sends every field through
 * BaseApi's get helper. searchCompanyCards uses post and leaves out guid, page and size when they
 * are null or empty.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 商家会员卡列表及搜索
 * 
 */
public final class CompanyCardApi extends BaseApi {
    public static HttpResult getCompanyCards(String cityId, String guid, int page, int size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityId", cityId);
        params.put("guid", guid);
        // The int values become decimal strings by concatenation, so size 20 becomes "20".
        params.put("page", page + "");
        params.put("size", size + "");

        return get("http://food.weibo.com/mobileClientV1/card230.companyCards", params);

    }

    public static HttpResult searchCompanyCards(String cityId, String key, String guid, String page, String size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityId", cityId);
        params.put("key", key);
        // TextUtils.isEmpty is true for null or "", so a search with a null guid, page and size
        // sends only cityId and key.
        if (!TextUtils.isEmpty(guid)) {
            params.put("guid", guid);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(size)) {
            params.put("size", size);
        }

        return post("http://food.weibo.com/mobileClientV1/card.searchCardCompany", params);
    }
}
