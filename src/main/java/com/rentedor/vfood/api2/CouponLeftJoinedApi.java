/*
 * Posts couponId and a guid supplied by the caller to the leftJoined endpoint through BaseApi.post
 * and returns the unparsed HttpResult.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CouponLeftJoinedApi extends BaseApi {

	public static HttpResult getLeftJoined(String guid, String couponId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("couponId", couponId);
		paramMap.put("guid", guid);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/coupon210.leftJoined", paramMap);
		return hr;
	}
}
