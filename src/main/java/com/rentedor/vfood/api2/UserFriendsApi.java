/*
 * Posts guid to fetch a user's friend list. weiboId, count, page and size are added only when they
 * are non-empty.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取用户的好友列表
 * 
 */
public final class UserFriendsApi extends BaseApi {
	
	/**
	 * 获取用户的好友列表，空参数不提交
	 */
	public static HttpResult getFriends(String guid,String weiboId,String count,String page,String size) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		// guid is always put, so it is the one key every request carries, even when it is null.
		params.put("guid", guid);
		if(!TextUtils.isEmpty(weiboId)){
			params.put("weiboId", weiboId);
		}
		// count, page and size arrive as strings, and each is left out when it is null or "".
		if(!TextUtils.isEmpty(count)){
			params.put("count", count);
		}
		if(!TextUtils.isEmpty(page)){
			params.put("page", page);
		}
		if(!TextUtils.isEmpty(size)){
			params.put("size", size);
		}
		
		return post("http://food.weibo.com/mobileClientV1/user220.friends", params);
	}
}
