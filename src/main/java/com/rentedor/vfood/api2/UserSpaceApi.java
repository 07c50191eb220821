/*
 * Fetches a user's shares and liked postcards with GET requests through this instance's own
 * DefaultHttpGetClient. Both methods send the same four keys and differ only in endpoint. Both
 * need a UserSpaceApi instance.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 用户空间相关数据
 * 
 */
public final class UserSpaceApi extends BaseApi {
	/**
	 * A new client is created with each instance, so separate UserSpaceApi objects never share
	 * one.
	 */
	private DefaultHttpGetClient httpClient = new DefaultHttpGetClient();

	/**
	 * 获取用户分享列表
	 */
	public HttpResult getShares(String guid,String weiboId,int page,int size) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", guid);
		params.put("weiboId", weiboId);
		// The int paging values become text by concatenation, so size 10 is sent as "10".
		params.put("page", page + "");
		params.put("size", size + "");

		return httpClient.get("http://food.weibo.com/mobileClientV1/userspace.share", params);
	}

	/**
	 * 获取用户喜欢的明信片列表
	 */
	public HttpResult getLikePostcards(String guid,String weiboId,int page,int size) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", guid);
		params.put("weiboId", weiboId);
		params.put("page", page + "");
		params.put("size", size + "");

		return httpClient.get("http://food.weibo.com/mobileClientV1/userspace220.getLikePostcardList", params);
	}
}
