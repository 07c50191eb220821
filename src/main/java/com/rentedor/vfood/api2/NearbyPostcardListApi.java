/*
 * Posts location and paging strings to fetch postcards near a coordinate. guid and since_mid are
 * added only when they are non-empty.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取附近明信片列表
 * 
 */
public final class NearbyPostcardListApi extends BaseApi {
	
	/**
	 * 获取附近明信片列表
	 * @param cityId 城市ID
	 * @param coordinate 坐标"," 分隔
	 * @param distance 搜索距离
	 */
	public static HttpResult getNearbyPostcards(String cityId, String coordinate, String distance, String page, String size, String guid, String since_mid) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityId", cityId);
        // coordinate is sent as given, with two values joined by a comma. It is not split or
        // validated here.
        params.put("coordinate", coordinate);
        params.put("distance", distance);
        params.put("page", page);
        params.put("size", size);
        if(!TextUtils.isEmpty(guid)){
        	params.put("guid", guid);
        }
        // since_mid is left out when it is null or "". If both optional values are empty, only
        // cityId, coordinate, distance, page and size are sent.
        if(!TextUtils.isEmpty(since_mid)){
        	params.put("since_mid", since_mid);
        }

        return post("http://food.weibo.com/mobileClientV1/postcard.indexNearbyList", params);
    }

}
