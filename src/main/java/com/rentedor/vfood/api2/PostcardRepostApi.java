/*
 * Posts the postcard id under mID, together with the caller's guid, to the repost endpoint and
 * returns the unparsed HttpResult from BaseApi.post.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class PostcardRepostApi extends BaseApi {

	public static HttpResult repostToWeibo(String guid, String postcardId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("mID", postcardId);
		paramMap.put("guid", guid);
		
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/postcard.repostToWeibo", paramMap);
		return hr;
	}

}
