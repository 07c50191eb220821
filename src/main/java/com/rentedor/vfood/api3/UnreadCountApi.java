/*
 * Asks the message service for unread totals and returns them as an UnreadCount built from the
 * message and notice integers inside data.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.UnreadCount;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnreadCountApi extends BaseApi {
	
	private com.rentedor.vfood.api2.MessageApi socialRequest = new com.rentedor.vfood.api2.MessageApi();

	public final UnreadCount fetchUnreadCount() throws CodedException {
		HttpResult res = socialRequest.getUnreadCount();
		getBodyOrThrow(res);
		UnreadCount unread = new UnreadCount();
		String tmp = res.getBody();
		Logger.debug(tmp);
		try {
			JSONObject obj = parseResponse(tmp);
			// Both counts are required integers; a missing or non-numeric one raises
			// CodedException. Nothing is cached.
			obj = obj.getJSONObject("data");
			unread.setMessageCount(obj.getInt("message"));
			unread.setNoticeCount(obj.getInt("notice"));
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		return unread;
	}
	
}
