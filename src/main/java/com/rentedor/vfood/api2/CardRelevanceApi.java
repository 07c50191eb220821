/*
 * Links a card number to a user by posting guid, cardNo, mobile and an optional companyId; the
 * guid comes from the caller here, not from UserSession.
 */
package com.rentedor.vfood.api2;

import android.text.TextUtils;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;

import java.util.HashMap;

public final class CardRelevanceApi extends BaseApi {

	public static HttpResult addRelevanceByCard(String guid, String companyId, String cardNo, String mobile) throws CodedException {
		HashMap paramMap = new HashMap();
		paramMap.put("guid", guid);
		paramMap.put("cardNo", cardNo);
		
		// A null or empty companyId leaves that key out.
		if (!TextUtils.isEmpty(companyId)) {
			paramMap.put("companyId", companyId);
		}
		
		paramMap.put("mobile", mobile);
		HttpResult hr = post("http://food.weibo.com/mobileClientV1/card.addRelevanceByCard", paramMap);
		return hr;
	}	
}
