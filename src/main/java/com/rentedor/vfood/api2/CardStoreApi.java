/*
 * Pages through a company's card stores by posting companyId, page and size. Page and size are
 * already strings, so callers format them, and nothing is checked here.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CardStoreApi extends BaseApi {

	public static HttpResult getCompanyCardStores(String companyId, String page, String size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("companyId", companyId);
		paramMap.put("page", page);
		paramMap.put("size", size);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/card.companyCardInfoStore", paramMap);
		return hr;
	}
}
