/*
 * Sends two strings through CardMobileApi.addMobile and returns the boolean found at data.rs in
 * the JSON reply.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardMobileApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlagApi extends BaseApi {
	private CardMobileApi service = new CardMobileApi();

	public final boolean verifyFlag(String paramString1, String paramString2) throws CodedException {
		HttpResult body = CardMobileApi.addMobile(paramString1, paramString2);
		// The returned text is not used; the next line reads the body again from the HttpResult.
		getBodyOrThrow(body);
		String json = body.getBody();
		Logger.info(json);
		boolean rs;
		try {
			JSONObject jsonObject = parseResponse(json);
			// A missing data object, a missing rs key, or an rs that org.json cannot read as a
			// boolean raises JSONException, which is rethrown as CodedException. False therefore
			// comes back only when the reply itself says false.
			rs = jsonObject.getJSONObject("data").getBoolean("rs");
			Logger.info("rs == " + rs);
		} catch (JSONException jsonException) {
			throw new CodedException(jsonException);
		}

		return rs;
	}
}
