/*
 * Asks the card-code endpoint whether a code is usable and returns the boolean at data.rs of the
 * parsed reply, wrapping JSON errors in CodedException, with one CardCodeApi per instance reused
 * for each call.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardCodeApi;

import org.json.JSONException;

public final class CouponCheckApi extends BaseApi{
	private CardCodeApi requestBuilder = new CardCodeApi();
	
	public final boolean isAvailable(String cardCode) throws CodedException{
		HttpResult res = requestBuilder.checkCardCode(cardCode);
		getBodyOrThrow(res);
		String body = res.getBody();
		Logger.log(body);
		
		try {
			boolean result = parseResponse(body).getJSONObject("data").getBoolean("rs");
			Logger.log("rs == " + result);
			return result;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
}
