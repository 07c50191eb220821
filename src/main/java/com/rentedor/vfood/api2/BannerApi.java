/*
 * Fetches the banner list for a city by sending cityId and a fixed type through the shared GET
 * helper in BaseApi, then returns the raw HttpResult.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class BannerApi extends BaseApi {
	
	public static HttpResult getBannerList(String cityId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("cityId", cityId);
		// The type value is always the string "2"; callers cannot choose it.
		paramMap.put("type", "2");
		HttpResult hr = get("http://food.weibo.com/mobileClientV1/system.bannerList", paramMap);
		return hr;
	}

}
