/*
 * Searches companies by keyword within a city, posting key and cityId with a fixed count of "100",
 * so the caller does not choose the result size.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CompanySearchApi extends BaseApi {

	public static HttpResult searchCompany(String key, String cityId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("key", key);
		paramMap.put("cityId", cityId);
		paramMap.put("count", "100");
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/company220.companySearch", paramMap);
		return hr;
	}
}
