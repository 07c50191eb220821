/*
 * Posts a guid supplied by the caller to the user info endpoint through BaseApi.post and returns
 * the raw HttpResult, passing any CodedException on.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class UserInfoApi extends BaseApi {

	public static HttpResult getUserInfo(String guid) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/user200.userInfo", paramMap);
		return hr;
	}
	
}
