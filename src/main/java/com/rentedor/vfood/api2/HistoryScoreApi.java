/*
 * Fetches a user's history score for a store by posting guid and storeId through a
 * DefaultHttpPostClient held by the instance; the method declares no CodedException, so callers
 * need no try block for it.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.DefaultHttpPostClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class HistoryScoreApi extends BaseApi {

	private DefaultHttpPostClient client = new DefaultHttpPostClient();

	public final HttpResult getHistoryScore(String guid, String storeId) {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		paramMap.put("storeId", storeId);
		HttpResult hr = client.post("http://food.weibo.com/mobileClientV1/company_store220.getHistoryScore", paramMap);

		return hr;
	}

}
