/*
 * Deletes a postcard by sending the guid and the postcard id, under the key mID, as a GET through
 * a client held by each instance, and returns the raw HttpResult.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class PostcardDestroyApi extends BaseApi {

	private DefaultHttpGetClient client = new DefaultHttpGetClient();

	public final HttpResult destroyPostcard(String guid, String postcardId) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		paramMap.put("mID", postcardId);
		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/postcard.destroy", paramMap);

		return hr;
	}

}
