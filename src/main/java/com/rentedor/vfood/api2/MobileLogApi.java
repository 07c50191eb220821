/*
 * Posts only the guid of the current session, read from UserSession, to fetch the personal
 * centre's member-expansion log list. There are no arguments, so the list always belongs to the
 * session user.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

/**
 * 个人中心拓客记录接口
 * 
 */
public final class MobileLogApi extends BaseApi {
	/**
	 * 个人中心拓客记录接口
	 */
	public static HttpResult getMobileLogs() throws CodedException{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", UserSession.getGuid());

		return post("http://food.weibo.com/mobileClientV1/card230.mobileLogList", params);
	}
}
