/*
 * Fetches an agreement for one key through CardAgreementApi and returns the string at data.rs of
 * the reply, wrapping any JSON error in CodedException.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardAgreementApi;

import org.json.JSONException;

public final class ResultApi extends BaseApi {
	public static String queryResult(String paramString) throws CodedException {
		new CardAgreementApi();
		// json is declared as Object so one variable can hold the body and then the extracted rs
		// string; each use casts it back to String.
		Object json = getBodyOrThrow(CardAgreementApi.getAgreement(paramString));
		Logger.info((String) json);
		try {
			json = parseResponse((String) json).getJSONObject("data").getString("rs");
		} catch (JSONException jsonException) {
			throw new CodedException(jsonException);
		}
		return (String) json;
	}
}
