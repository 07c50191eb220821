/*
 * Posts a coupon detail request and adds guid and coordinate only when each is non-empty, so an
 * anonymous call with no location sends couponId alone.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CouponDetail110Api extends BaseApi {

	public static HttpResult getCouponDetail110(String couponId, String guid, String coordinate) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("couponId", couponId);
		// Null and "" are both treated as absent here.
		if (!TextUtils.isEmpty(guid)) {
			paramMap.put("guid", guid);
		}
		if (!TextUtils.isEmpty(coordinate)) {
			paramMap.put("coordinate", coordinate);
		}
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/coupon110.couponDetail", paramMap);
		return hr;
	}

}
