/*
 * Fetches one postcard's details with BaseApi's get helper. guid is optional and is left out when
 * null or empty, while mID is always sent.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class PostcardInfoApi extends BaseApi{
	
	/**
	 * 获取明信片详情
	 */
	public static HttpResult getPostcardInfo(String guid,String mID) throws CodedException{
		HashMap<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(guid)) {
			params.put("guid", guid);
		}
		params.put("mID", mID);
		return get("http://food.weibo.com/mobileClientV1/postcard.postcardInfo", params);
	}

}
