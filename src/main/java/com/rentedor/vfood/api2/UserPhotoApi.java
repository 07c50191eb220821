/*
 * Posts a paged photo request that may name the user by guid, weiboId, both or neither. Each id is
 * added only when TextUtils.isEmpty is false, while page and size are always sent.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class UserPhotoApi extends BaseApi {

	public static HttpResult getUserPhotos(String guid, String weiboId, String page, String size) throws CodedException {
		HashMap paramMap = new HashMap();
		if (!TextUtils.isEmpty(guid)) {
			paramMap.put("guid", guid);
		}
		if (!TextUtils.isEmpty(weiboId)) {
			paramMap.put("weiboId", weiboId);
		}
		paramMap.put("page", page);
		paramMap.put("size", size);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/userspace.photo", paramMap);
		return hr;
	}
	
}
