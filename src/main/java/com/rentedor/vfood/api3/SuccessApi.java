/*
 * Posts a comment on a postcard through PostcardCommentApi and returns the top-level success flag
 * from the reply.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.PostcardCommentApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuccessApi extends BaseApi {
	private PostcardCommentApi service = new PostcardCommentApi();

	public final boolean submitRequest(String paramString1, String paramString2, String paramString3, String paramString4)
			throws CodedException {
		HttpResult body = service.commentPostcard(paramString1, paramString2, paramString3, paramString4);
		boolean bool = false;
		getBodyOrThrow(body);
		String json = body.getBody();
		Logger.info(json);
		try {
			JSONObject jsonObject = parseResponse(json);
			// A missing or null success key yields false instead of an error. Any other JSON
			// failure becomes a CodedException that does not carry the original exception as its
			// cause.
			if (jsonObject.isNull("success")) {
				return bool;
			}
			bool = jsonObject.getBoolean("success");
		} catch (JSONException jsonException) {
			throw new CodedException();
		}

		return bool;
	}
}
