/*
 * User space requests: read space info for the current user or for another user by weiboId, and
 * follow or unfollow a user by uid. Every method reads the guid from UserSession at call time,
 * posts through BaseApi and returns the raw HttpResult.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

public final class UserSpaceApi2 extends BaseApi {

	public static HttpResult getSpaceInfo() throws CodedException {
		HashMap params = new HashMap();
		params.put("guid", UserSession.getGuid());
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/userspace220.getSpaceInfo", params);
		return hr;
	}
	
	/**
	 * Uses the same endpoint as getSpaceInfo; the added weiboId key chooses whose space is read,
	 * and the session guid is still sent.
	 */
	public static HttpResult getSpaceInfoByWeiboId(String weiboId) throws CodedException {
		HashMap params = new HashMap();
		params.put("guid", UserSession.getGuid());
		params.put("weiboId", weiboId);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/userspace220.getSpaceInfo", params);
		return hr;
	}
	
	/**
	 * 关注好友接口
	 */
	public static HttpResult createAttention(String uid) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", UserSession.getGuid());
		paramMap.put("uid", uid);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/user200.createAttention", paramMap);
		return hr;
	}
	
	/**
	 * 取消关注好友接口
	 */
	public static HttpResult destroyAttention(String uid) throws CodedException {
		// Mirrors createAttention with the same keys; only the endpoint differs.
		HashMap paramMap = new HashMap();
		paramMap.put("guid", UserSession.getGuid());
		paramMap.put("uid", uid);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/user200.destroyAttention", paramMap);
		return hr;
	}
}
