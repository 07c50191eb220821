/*
 * Posts paging strings and guid to fetch the followed-postcard list. since_mid is sent only when
 * it is non-empty.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 关注明信片列表
 * 
 */
public final class PostcardFollowListApi extends BaseApi {
	/**
	 * 关注明信片列表
	 */
	public static HttpResult getPostcardFollowList(String page, String size, String guid, String since_mid) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("size", size);
        // guid is always put, unlike since_mid, so a null guid goes into the map as a null value.
        params.put("guid", guid);
        if(!TextUtils.isEmpty(since_mid)){
        	params.put("since_mid", since_mid);
        }

        return post("http://food.weibo.com/mobileClientV1/postcard.indexFollowList", params);
    }

}
