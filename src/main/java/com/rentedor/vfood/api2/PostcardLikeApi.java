/*
 * Posts a postcard's mID and the user's guid through BaseApi's post helper to mark the postcard as
 * liked.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 喜欢明信片
 * 
 */
public final class PostcardLikeApi extends BaseApi {
	/**
	 * 喜欢明信片
	 */
	public static HttpResult likePostcard(String guid,String mID) throws CodedException{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mID", mID);
		params.put("guid", guid);
		return post("http://food.weibo.com/mobileClientV1/postcard_like.like", params);
	}

}
