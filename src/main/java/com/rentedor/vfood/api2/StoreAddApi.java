/*
 * Submits a new shop suggestion with city, coordinate, name and address plus the session guid. It
 * goes through postUnchecked, so addStore declares no CodedException.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

/**
 * 引荐新店
 * 
 */
public final class StoreAddApi extends BaseApi {
	/**
	 * 新店引荐接口
	 * @param cityId 城市ID
	 * @param coordinate 经纬度，“,”分割
	 * @param name 店名
	 * @param address 地址
	 */
	public static HttpResult addStore(String cityId, String coordinate, String name, String address){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cityId", cityId);
		params.put("coordinate", coordinate);
		params.put("name", name);
		params.put("address", address);
		// guid is taken from UserSession at call time, not from the caller.
		params.put("guid", UserSession.getGuid());

		return postUnchecked("http://food.weibo.com/mobileClientV1/company_store.addStore", params);
	}
}
