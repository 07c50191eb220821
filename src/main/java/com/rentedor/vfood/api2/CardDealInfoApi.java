/*
 * Posts guid, companyId and paging strings through BaseApi's post helper to fetch a user's deal
 * records.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获得用户的交易信息
 * 
 */
public final class CardDealInfoApi extends BaseApi {
	/**
	 * 获得用户的交易信息
	 */
	public static HttpResult getDealInfo(String guid, String companyId,
			String page, String size) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", guid);
		params.put("companyId", companyId);
		// page and size are already strings and are sent unchanged, with no parsing or range
		// check.
		params.put("page", page);
		params.put("size", size);
		
		return post("http://food.weibo.com/mobileClientV1/card.getDealInfo", params);
	}
}
