/*
 * Fetches the login GIF record for an id and returns the image string from its data object; a
 * missing data or image field surfaces as CodedException.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.LoginGifApi;

public final class ImageUrlRequest extends BaseApi {
	public static String getImageUrl(String id) throws CodedException {
		LoginGifApi api = new LoginGifApi();
		HttpResult result = api.getLoginGif(id);
		
		// The return value is not used; the next step reads the body from result.
		getBodyOrThrow(result);
		
		String json = result.getBody();
		
		Logger.b(json);
		
		try {
			JSONObject data = parseResponse(json).getJSONObject("data");
			
			return data.getString("image");
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
}
