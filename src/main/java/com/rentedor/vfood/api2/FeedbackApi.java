/*
 * Sends user feedback through postUnchecked, so the method declares no CodedException.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class FeedbackApi extends BaseApi {

	private final static String SENDBACK_URL = "http://food.weibo.com/mobileClientV1/system.sendEmail";

	/**
	 * 发送意见
	 */
	public static HttpResult sendFeedback(String name, String content, String contact) {
		HashMap map = new HashMap();

		// trim makes a name or contact of only spaces count as absent; content is always sent.
		if (name != null && !name.trim().equals("")) {
			map.put("name", name);
		}

		if (contact != null && !contact.trim().equals("")) {
			map.put("contact", contact);
		}

		map.put("content", content);
		HttpResult hr = postUnchecked(SENDBACK_URL, map);

		return hr;
	}
}
