/*
 * Requests unread messages and condenses the reply into a CountEntity holding the first message's
 * sender name, its text and the server's total.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.MessageApi;
import com.rentedor.vfood.entity.CountEntity;

/**
 * 请求并解析最新消息
 *
 */
public final class LatestMessageRequest extends BaseApi {
	public static CountEntity getLatestMessage() throws CodedException {
		MessageApi messageApi = new MessageApi();
		HttpResult result = messageApi.getUnreadMessages("1", "2");
		
		getBodyOrThrow(result);
		
		CountEntity message = new CountEntity();
		
		String json = result.getBody();
		
		Logger.b(json);
		
		try {
			JSONObject response = parseResponse(json);
			
			int total = response.getInt("total");
			
			// With total 0 the entity is returned as its constructor left it. With total 3 only
			// data[0] is read and count becomes 3. A positive total with an empty data array
			// throws JSONException, which becomes CodedException.
			if (total > 0) {
				JSONObject data = response.getJSONArray("data").getJSONObject(0);
				
				message.setTitle(data.getString("create_name"));
				message.setSubtitle(data.getString("message"));
				message.setCount(total);
			}
			
			return message;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
}
