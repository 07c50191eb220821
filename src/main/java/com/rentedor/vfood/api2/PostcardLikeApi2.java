/*
 * Posts a paged request for the users who liked a postcard; the id goes under mID, and page and
 * size are passed as strings exactly as the caller gives them.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class PostcardLikeApi2 extends BaseApi {

	public static HttpResult getLikeUserList(String postcardId, String page, String size) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("mID", postcardId);
		paramMap.put("page", page);
		paramMap.put("size", size);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/postcard_like.likeUserList", paramMap);
		return hr;
	}
}
