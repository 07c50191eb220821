/*
 * Posts a single companyId to the company card privilege endpoint through BaseApi.post and returns
 * the raw HttpResult; no session guid is attached.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CardPrivilegeApi extends BaseApi {

	public static HttpResult getCompanyCardPrivilege(String companyId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("companyId", companyId);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/card.companyCardInfoPrivilege", paramMap);
		return hr;
	}
}
