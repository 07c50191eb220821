/*
 * Posts a storeId to fetch shop details, adding guid only when it is non-null and not empty.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 商家信息
 * 
 */
public final class StoreInfoApi extends BaseApi {
	/**
	 * 商家信息
	 */
	public static HttpResult getStoreInfo(String storeId,String guid) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("storeId", storeId);
		// This check has the same effect as TextUtils.isEmpty: both null and "" leave guid out of
		// the map.
		if(guid!=null&&!"".equals(guid)){
			params.put("guid", guid);
		}
		
		return post("http://food.weibo.com/mobileClientV1/company_store220.storeInfo", params);
	}
}
