/*
 * Fetches a user's coupons for one company, filtered by the use value, through BaseApi's
 * postUnchecked.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取优惠券，可用，不可用及已用
 * 
 */
public final class CouponInfoApi extends BaseApi {
	/**
	 * 获取优惠券，可用，不可用及已用
	 */
	public static HttpResult getCouponInfo(String guid, String companyId, String use, int page, int size) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("companyId", companyId);
        params.put("use", use);
        // page and size are ints turned into strings by concatenation, so page 1 is sent as "1".
        params.put("page", page + "");
        params.put("size", size + "");

        return postUnchecked("http://food.weibo.com/mobileClientV1/card230.getCouponInfo", params);

    }
}
