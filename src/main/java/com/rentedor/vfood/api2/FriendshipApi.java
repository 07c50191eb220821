/*
 * Posts a guid and a companyId to the createFriendShips endpoint through BaseApi.post; both values
 * are sent as given, and the raw HttpResult comes back.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class FriendshipApi extends BaseApi {

	public static HttpResult createFriendships(String guid, String companyId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		paramMap.put("companyId", companyId);
		
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/user.createFriendShips", paramMap);
		return hr;
	}
}
