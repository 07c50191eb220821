/*
 * Coupon and event lists for companies, stores, nearby locations and cities, all sent as GET
 * requests through one DefaultHttpGetClient held by each CouponApi instance. Every method converts
 * its paging ints with String.valueOf and returns the raw HttpResult, so callers handle parsing
 * and CodedException.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CouponApi extends BaseApi {
	/**
	 * Created with the object and reused by every method, so one CouponApi instance sends all of
	 * its requests through the same client.
	 */
	private DefaultHttpGetClient client = new DefaultHttpGetClient();

	/**
	 * Unlike the store and nearby variants, this one filters by company and city together.
	 */
	public final HttpResult getCompanyCoupons(String companyId, String cityId, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("companyId", companyId);
		paramMap.put("cityId", cityId);
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));
		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/coupon210.companyCoupon", paramMap);

		return hr;
	}

	/**
	 * 门店分店优惠列表
	 */
	public final HttpResult getStoreCoupons(String storeId, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("storeId", storeId);
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));

		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/company_store210.getCoupon", paramMap);
		return hr;
	}

	/**
	 * 获取附近优惠券
	 */
	public final HttpResult getNearbyCoupons(String coordinate, int distance, int type, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		// For a non-null string, coordinate+"" yields the same text; distance becomes its decimal
		// form, so 500 is sent as "500".
		paramMap.put("coordinate", coordinate+"");
		paramMap.put("distance", distance+"");
		paramMap.put("type", String.valueOf(type));
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));
		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/coupon210.nearbyCoupon", paramMap);
		
		return hr;
	}
	
	/**
	 * Tickets and activities by city use the same four keys and differ only in endpoint; display
	 * is passed through without any check.
	 */
	public final HttpResult getTicketsByCity (String cityId, int page, int size, String display) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("cityId", cityId);
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));
		paramMap.put("display", display);
		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/coupon210.ticketBycityId", paramMap);
		return hr;
	}
	
	public final HttpResult getActivitiesByCity (String cityId, int page, int size, String display) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("cityId", cityId);
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));
		paramMap.put("display", display);
		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/coupon210.activityBycityId", paramMap);
		return hr;
	}
}
