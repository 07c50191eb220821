/*
 * Posts a coupon detail request with couponId and, when one is given, the guid; TextUtils.isEmpty
 * drops a null or empty guid before the post.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CouponDetailApi extends BaseApi {

	public static HttpResult getCouponDetail(String couponId, String guid) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("couponId", couponId);
		if (!TextUtils.isEmpty(guid)) {
			paramMap.put("guid", guid);
		}
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/coupon.couponDetail", paramMap);
		return hr;
	}

}
