/*
 * Fetches one page of comments for a postcard as a GET through this instance's own client, so
 * callers must create a CommentApi object rather than call a static helper.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.DefaultHttpGetClient;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CommentApi extends BaseApi {

	private DefaultHttpGetClient client = new DefaultHttpGetClient();

	public final HttpResult getCommentList(String postcardId, int page, int size) throws CodedException {
		HashMap paramMap = new HashMap();
		// The postcard id goes under the key mID; concatenating with "" turns a null id into the
		// text "null".
		paramMap.put("mID", postcardId+"");
		paramMap.put("page", page+"");
		paramMap.put("size", size+"");
		HttpResult hr = client.get("http://food.weibo.com/mobileClientV1/postcard_comment.commentList", paramMap);
		
		return hr;
	}

}
