/*
 * Fetches a page of comments for a post id from CommentApi and returns them as a PagedResult of
 * MapEntity rows keyed by the KEY_ constants, reusing one CommentApi per instance for every call.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CommentApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserListApi2 extends BaseApi {
	/**
	 * Keys into each row's MapEntity; readers must use the same numbers to get the values back.
	 */
	public static int KEY_USER_ID = 1;
	public static int KEY_USER_NAME = 2;
	public static int KEY_LOCATION = 3;
	public static int KEY_MID = 4;
	public static int KEY_COMMENT_TEXT = 5;
	public static int KEY_CID = 6;
	public static int KEY_CREATE_TIME = 7;
	public static int KEY_PROFILE_IMAGE_URL = 8;
	
	private CommentApi requestBuilder = new CommentApi();
	
	public final PagedResult getUserList(String mid, int offset, int limit)  throws CodedException{
		PagedResult result = new PagedResult();
		HttpResult res = requestBuilder.getCommentList(mid, offset, limit);
		getBodyOrThrow(res);
		String body = res.getBody();
		Logger.log(body);
		
		try {
			JSONObject json = parseResponse(body);
			if (!json.isNull("data")) {
				JSONObject obj = null;
				MapEntity item = null;
				JSONArray array = json.getJSONArray("data");
				// total is set only when data is present; with no data the result keeps whatever
				// total and items it was constructed with.
				result.setTotal(json.getInt("total"));
				for (int i = 0, len = array.length(); i < len; i++) {
					obj = array.getJSONObject(i);
					item = new MapEntity();
					// userID is stored as a Long, and mID and cID as Integers. A non-numeric value
					// throws JSONException, which ends the call as a CodedException built with no
					// arguments.
					item.put(KEY_USER_ID, obj.getLong("userID"));
					item.put(KEY_USER_NAME, obj.getString("userName"));
					item.put(KEY_LOCATION, obj.getString("location"));
					item.put(KEY_MID, obj.getInt("mID"));
					item.put(KEY_COMMENT_TEXT, obj.getString("comment_text"));
					item.put(KEY_CID, obj.getInt("cID"));
					item.put(KEY_CREATE_TIME, obj.getString("create_time"));
					item.put(KEY_PROFILE_IMAGE_URL, obj.getString("profile_image_url"));
					result.getItems().add(item);
				}
			}
		} catch (JSONException e) {
			throw new CodedException();
		}
		return result;
	}
}
