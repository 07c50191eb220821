/*
 * Builds shop search requests and posts them through BaseApi's post helper. getRegionByKeyword and
 * getCuisineByKeyword look up filter values by keyword. searchStore sends only the non-empty
 * filters it is given. searchStoreByCoordinate and searchStoreByKeyword always send a fixed set of
 * keys to the same endpoint as searchStore. searchStoreByCity posts to company_store.searchStore,
 * not to the company_store220 path the other searches use.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

/**
 * 店铺搜索
 * 
 */
public final class StoreSearchApi extends BaseApi {
	/**
	 * 按关键字获取区域
	 */
	public static HttpResult getRegionByKeyword(String cityId, String keyword) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cityId", cityId);
		params.put("keyword", keyword);

		return post("http://food.weibo.com/mobileClientV1/company_store220.getRegionByKeyword", params);
	}

	/**
	 * 店铺搜索，空参数不提交；hasFriend 为 "1" 时附带当前用户 guid
	 */
	public static HttpResult searchStore(String cityId, String keyword, String coordinate, String distance, String page, String size, String region1, String region2, String cuisine, String hasCoupon, String hasFriend) throws CodedException {
		// Each filter is put only when it is non-empty, so a call with every argument null or ""
		// posts an empty map.
		HashMap<String, String> params = new HashMap<String, String>();

		if(!TextUtils.isEmpty(cityId)) {
			params.put("cityId", cityId);
		}
		if(!TextUtils.isEmpty(keyword)) {
			params.put("keyword", keyword);
		}
		if(!TextUtils.isEmpty(coordinate)) {
			params.put("coordinate", coordinate);
		}
		if(!TextUtils.isEmpty(distance)) {
			params.put("distance", distance);
		}
		if(!TextUtils.isEmpty(page)) {
			params.put("page", page);
		}
		if(!TextUtils.isEmpty(size)) {
			params.put("size", size);
		}
		if(!TextUtils.isEmpty(region1)) {
			params.put("region1", region1);
		}
		if(!TextUtils.isEmpty(region2)) {
			params.put("region2", region2);
		}
		if(!TextUtils.isEmpty(cuisine)) {
			params.put("cuisine", cuisine);
		}
		if(!TextUtils.isEmpty(hasCoupon)) {
			params.put("hasCoupon", hasCoupon);
		}
		
		if(!TextUtils.isEmpty(hasFriend)) {
			// Only the exact string "1" also adds the session guid. Any other non-empty value,
			// such as "0", sends hasFriend alone, and an empty hasFriend sends neither key.
			if("1".equals(hasFriend)) {
				params.put("guid", UserSession.getGuid());
			}
			params.put("hasFriend", hasFriend);
		}

		return post("http://food.weibo.com/mobileClientV1/company_store220.searchStore", params);
	}

	/**
	 * 按关键字获取菜系
	 */
	public static HttpResult getCuisineByKeyword(String cityId, String keyword) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();

		// Both keys are always put here, so a null keyword goes into the map as a null value.
		params.put("cityId", cityId);
		params.put("keyword", keyword);

		return post("http://food.weibo.com/mobileClientV1/company_store220.getCuisineByKeyword", params);
	}

	/**
	 * 店铺列表接口
	 */
	public static HttpResult searchStoreByCoordinate(String coordinate, String cityId, String page, String size) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();

		// All four keys are always put here, unlike in searchStore, so a null coordinate goes in
		// as a null value.
		params.put("coordinate", coordinate);
		params.put("cityId", cityId);
		params.put("size", size);
		params.put("page", page);

		return post("http://food.weibo.com/mobileClientV1/company_store220.searchStore", params);
	}

	/**
	 * 店铺列表接口
	 */
	public static HttpResult searchStoreByKeyword(String cityId, String keyword, String page, String size) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("cityId", cityId);
		params.put("keyword", keyword);
		params.put("size", size);
		params.put("page", page);

		return post("http://food.weibo.com/mobileClientV1/company_store220.searchStore", params);
	}

	/**
	 * 店铺列表接口，空的 coordinate 不提交
	 */
	public static HttpResult searchStoreByCity(String coordinate, String cityId, String page, String size)
			throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();

		// Without a coordinate, only cityId, size and page are posted.
		if (!TextUtils.isEmpty(coordinate)) {
			params.put("coordinate", coordinate);
		}

		params.put("cityId", cityId);
		params.put("size", size);
		params.put("page", page);

		return post("http://food.weibo.com/mobileClientV1/company_store.searchStore",
				params);
	}
}
