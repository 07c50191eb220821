/*
 * Friend requests keyed by a guid from the caller: one posts a paged friend list query, the other
 * posts an invite that names the invited user by id and name, both returning the raw HttpResult.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class FriendListApi extends BaseApi {

	public static HttpResult getFriendList(String guid, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		// Page and size become decimal strings, so page 1 and size 20 are sent as "1" and "20".
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/user200.friendList", paramMap);
		return hr;
	}
	
	public static HttpResult invite(String guid, String inviteId, String inviteName) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		paramMap.put("inviteId", inviteId);
		paramMap.put("inviteName", inviteName);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/user210.invite", paramMap);
		return hr;
	}
	
}
