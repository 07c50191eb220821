/*
 * Posts a mobile number for a company, taking the user's guid from UserSession instead of from the
 * caller.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

/**
 * 拓展会员
 * 
 */
public final class CardMobileApi extends BaseApi {

	/**
	 * 添加用户手机号码接口
	 */
	public static HttpResult addMobile(String companyId, String mobile)
			throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("companyId", companyId);
		// The guid is read when addMobile runs, so it belongs to whatever session is current at
		// that moment.
		params.put("guid", UserSession.getGuid());
		params.put("mobile", mobile);

		return post("http://food.weibo.com/mobileClientV1/card.addMobile", params);
	}
}
