/*
 * Two overloads send a request through SendWeiboApi: with two strings it calls sendWeiboMenu, and
 * with three it calls sendWeiboCoupon. Each logs the body text and parses it. Nothing is returned,
 * so a call succeeds only by not throwing.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.SendWeiboApi;

import org.json.JSONException;

public final class ActionApi extends BaseApi {
	public static void submitAction(String paramString1, String paramString2) throws CodedException {
		new SendWeiboApi();
		HttpResult body = SendWeiboApi.sendWeiboMenu(paramString1, paramString2);
		String json = getBodyOrThrow(body);
		Logger.info(json);
		try {
			// The parsed object is dropped; the call is made only so that a JSONException from it
			// surfaces as a CodedException.
			parseResponse(json);
		} catch (JSONException jsonException) {
			throw new CodedException(jsonException);
		}
	}

	public static void submitAction(String paramString1, String paramString2, String paramString3) throws CodedException {
		new SendWeiboApi();
		HttpResult body = SendWeiboApi.sendWeiboCoupon(paramString1, paramString2, paramString3);
		String json = getBodyOrThrow(body);
		Logger.info(json);
		try {
			parseResponse(json);
		} catch (JSONException jsonException) {
			throw new CodedException(jsonException);
		}
	}
}
