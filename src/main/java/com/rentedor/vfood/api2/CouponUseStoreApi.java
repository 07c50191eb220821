/*
 * Lists, page by page, the stores where a coupon can be used. The coordinate key is added only
 * when a location is known, and page and size are sent as decimal strings, so page 2 goes out as
 * "2".
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CouponUseStoreApi extends BaseApi {

	public static HttpResult getCouponUseStores(String couponId, String coordinate, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("couponId", couponId);
		if (!TextUtils.isEmpty(coordinate)) {
			paramMap.put("coordinate", coordinate);
		}
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/company.couponUseStore", paramMap);
		return hr;
	}

}
