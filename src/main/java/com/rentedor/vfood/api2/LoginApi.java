/*
 * Wraps the login and logout endpoints. logout posts only the guid through post. login posts its
 * token values through postUnchecked and so declares no CodedException.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 用户登录、登出接口
 * 
 */
public final class LoginApi extends BaseApi{
	/**
	 * 用户登出接口
	 */
	public static HttpResult logout(String guid) throws CodedException{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", guid);
		return post("http://food.weibo.com/mobileClientV1/login.out", params);
	}

	/**
	 * 用户登录接口
	 */
	public static HttpResult login(String accessToken, String refreshToken, String uniq, String platform) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken);
		params.put("refresh_token", refreshToken);
		// The uniq argument is sent under the key uid.
		params.put("uid", uniq);
		params.put("platform", platform);
		
		return postUnchecked("http://food.weibo.com/mobileClientV1/login.in", params);
	}
}
