/*
 * Posts a ver value through BaseApi's postUnchecked to fetch the login-page GIF, so the method
 * declares no CodedException.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 登录页GIF动画
 * 
 */
public final class LoginGifApi extends BaseApi {
	/**
	 * 登录页GIF动画
	 */
	public static HttpResult getLoginGif(String ver){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ver", ver);
		return postUnchecked("http://food.weibo.com/mobileClientV1/system.loginGIF", params);
	}

}
