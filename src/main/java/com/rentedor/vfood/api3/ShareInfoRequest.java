/*
 * Requests share settings for a phone number and packs them into a CodeNameEntity: open goes to
 * id, url to name, and the optional name field to code.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.TasteApi;
import com.rentedor.vfood.entity.CodeNameEntity;

/**
 * 请求并解析分享信息
 *
 */
public final class ShareInfoRequest extends BaseApi {
	public static CodeNameEntity getShareInfo(String phone) throws CodedException {
		CodeNameEntity code_name = new CodeNameEntity();
		String json = getBodyOrThrow(new TasteApi().getTasteUrl(phone));
		
		Logger.b(json);
		try {
			JSONObject data = parseResponse(json).getJSONObject("data");
			code_name.setId(data.getString("open"));
			code_name.setName(data.getString("url"));
			// isNull is true both for a missing key and for JSON null, so code stays unset in
			// either case.
			if(!data.isNull("name"))
				code_name.setCode(data.getString("name"));
			
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		
		return code_name;
	}
	
}
