/*
 * Posts the current UserSession guid with a count converted by String.valueOf, so 30 goes out as
 * "30", and returns the unparsed HttpResult.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

public final class FriendsApi extends BaseApi {

	public static HttpResult getFriends(int count) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", UserSession.getGuid());
		paramMap.put("count", String.valueOf(count));
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/user200.friends", paramMap);
		return hr;
	}
}
