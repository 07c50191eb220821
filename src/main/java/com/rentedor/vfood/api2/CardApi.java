/*
 * Card membership requests for the signed-in user. Each method fills a parameter map that always
 * includes the guid read from UserSession at call time, posts it through BaseApi, and returns the
 * raw HttpResult, leaving parsing to the caller.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

public final class CardApi extends BaseApi {

	public static HttpResult getCardUserInfo() throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", UserSession.getGuid());
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/card.getUserInfo", paramMap);
		return hr;
	}

	/**
	 * All four fields are sent as given, even when empty; unlike addRelevance, mobile is never
	 * dropped here.
	 */
	public static HttpResult bindCardFromCrm(String name, String birthday, String mobile, String gender) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", UserSession.getGuid());
		paramMap.put("name", name);
		paramMap.put("birthday", birthday);
		paramMap.put("mobile", mobile);
		paramMap.put("gender", gender);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/card230.bindCardFromCrm", paramMap);
		return hr;
	}
	
	public static HttpResult addRelevance(String name, String companyId, String birthday, String mobile, String gender) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", UserSession.getGuid());
		paramMap.put("name", name);
		paramMap.put("companyId", companyId);
		paramMap.put("birthday", birthday);
		// TextUtils.isEmpty is true for both null and "", so either one leaves out the mobile key
		// entirely rather than sending it blank.
		if (!TextUtils.isEmpty(mobile)) {
			paramMap.put("mobile", mobile);
		}
		paramMap.put("gender", gender);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/card.addRelevance", paramMap);
		return hr;
	}
	
}
