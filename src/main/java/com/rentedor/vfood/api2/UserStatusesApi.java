/*
 * Posts paging values to fetch a user's Weibo posts. guid and weiboId are left out when they are
 * null or empty.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

/**
 * 获取用户微博列表
 * 
 */
public final class UserStatusesApi extends BaseApi {

	/**
	 * 获取用户微博列表，空的 guid 与 weiboId 不提交
	 */
	public static HttpResult getUserStatuses(String guid, String weiboId, int page, int size) throws CodedException {
        HashMap<String, String> params = new HashMap<String, String>();
        if(!TextUtils.isEmpty(guid)) {
            params.put("guid", guid);
        }
        if(!TextUtils.isEmpty(weiboId)) {
            params.put("weiboId", weiboId);
        }

        // page and size are ints, so they are always sent, with page 1 sent as "1", even when both
        // ids are left out.
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        return post("http://food.weibo.com/mobileClientV1/user220.statuses", params);
    }
}
