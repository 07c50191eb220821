/*
 * Posts guid, type, state and paging strings through BaseApi's post helper to fetch coupons.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 根据ID获取优惠券
 * 
 */
public final class CouponByIdApi extends BaseApi {
	/**
	 * 根据ID获取优惠券
	 */
	public static HttpResult getCouponsById(String guid,String type,String state,String page,String size) throws CodedException{

		HashMap<String, String> params = new HashMap<String, String>();
		// All five values are put without any check, so empty strings are sent as empty values.
		params.put("guid", guid);
		params.put("type", type);
		params.put("state", state);
		params.put("page", page);
		params.put("size", size);
		
		return post("http://food.weibo.com/mobileClientV1/coupon.conponById", params);
	}

}
