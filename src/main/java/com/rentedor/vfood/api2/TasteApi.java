/*
 * Requests a taste address for a city by sending cityId and the current UserSession guid as a GET
 * through BaseApi; unlike most requests here, its path lies outside mobileClientV1.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

public final class TasteApi extends BaseApi {

	public static HttpResult getTasteUrl(String cityId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("cityId", cityId);
		paramMap.put("guid", UserSession.getGuid());
		HttpResult hr = get("http://food.weibo.com/top/mobile_taste.tasteUrl", paramMap);
		return hr;
	}
}
