/*
 * Joins a coupon by sending guid, couponId, mobile and shareweibo as a GET through a client held
 * by the instance. All four values are passed as given, with no empty check, and the raw
 * HttpResult is returned.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CouponJoinApi extends BaseApi {

	private DefaultHttpGetClient client = new DefaultHttpGetClient();

	public final HttpResult joinCoupon(String guid, String couponId, String mobile, String shareweibo) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		paramMap.put("couponId", couponId);
		paramMap.put("mobile", mobile);
		paramMap.put("shareweibo", shareweibo);
		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/coupon.couponJoin", paramMap);

		return hr;
	}

}
