/*
 * Company-level requests for shared comments, branch stores and company details, all posted
 * through BaseApi with page and size turned into decimal strings. Optional inputs are left out of
 * the map rather than sent empty, so the server receives only the keys that carry a value.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CompanyApi extends BaseApi {

	public static HttpResult getShareComments(String companyId, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("companyId", companyId);
		paramMap.put("page", page+"");
		paramMap.put("size", size+"");
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/company.shareComment", paramMap);
		
		return hr;
	}
	
	/**
	 * 去过的分店
	 */
	public static HttpResult getCompanyStores(String companyId, String cityId, String coordinate, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("companyId", companyId);
		paramMap.put("cityId", cityId);
		// isEmpty covers both null and "", so a missing location sends no coordinate key.
		if (!TextUtils.isEmpty(coordinate)) {
			paramMap.put("coordinate", coordinate);
		}
		paramMap.put("page", String.valueOf(page));
		paramMap.put("size", String.valueOf(size));
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/company.companyStore", paramMap);
		
		return hr;
	}
	
	/**
	 * 商家详情
	 */
	public static HttpResult getCompanyInfo(String companyId, String cityId, String coordinate, String guid) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("companyId", companyId);
		paramMap.put("cityId", cityId);
		// Plain equals is used here, so coordinate and guid must not be null; only an exact empty
		// string leaves the key out, while a value made of spaces is still sent.
		if (!coordinate.equals("")) {
			paramMap.put("coordinate", coordinate);
		}
		if (!guid.equals("")) {
			paramMap.put("guid", guid);
		}
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/company210.companyInfo", paramMap);
		return hr;
	}
}
