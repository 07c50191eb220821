/*
 * Sends a comment on a postcard as a GET request through the instance's own DefaultHttpGetClient.
 * guid, mID and comment_text are always put. reply_userID is added only when it is non-empty.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class PostcardCommentApi extends BaseApi {
	/**
	 * Each PostcardCommentApi owns its own client, so commentPostcard must be called on an
	 * instance.
	 */
	private DefaultHttpGetClient httpClient = new DefaultHttpGetClient();

	public HttpResult commentPostcard(String guid, String mID, String reply_userID, String comment_text) throws CodedException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", guid);
		params.put("mID", mID);
		params.put("comment_text", comment_text);
		if(!TextUtils.isEmpty(reply_userID)){
			params.put("reply_userID", reply_userID);
		}

		return httpClient.get("http://food.weibo.com/mobileClientV1/postcard_comment.comment", params);
	}

}
