/*
 * Posts a card code together with the current UserSession guid to the card check endpoint and
 * returns the unparsed HttpResult; any CodedException from the post passes straight to the caller.
 */
package com.rentedor.vfood.api2;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.vfood.api3.UserSession;

import java.util.HashMap;

public final class CardCodeApi extends BaseApi {

	public static HttpResult checkCardCode(String code) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", UserSession.getGuid());
		paramMap.put("code", code);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/card.checkCode", paramMap);
		return hr;
	}	
}
