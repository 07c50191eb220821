/*
 * Fetches one company's menu for a shop and turns each item into a MenuItem2 inside a PagedList.
 * Unlike the other calls here, it checks the success flag itself. When success is true it reads
 * data and total; when false it raises the numeric error_code as an ApiException.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.MenuItem2;
import com.rentedor.vfood.entity.PagedList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MenuApi extends BaseApi {
	
	private com.rentedor.vfood.api2.CompanyMenuApi menuRequest = null;
	
	public MenuApi() {
		super();
		this.menuRequest = new com.rentedor.vfood.api2.CompanyMenuApi();
	}
	
	public final PagedList getMenus(String guid, String cid, String shop_id) throws CodedException {
		HttpResult res = menuRequest.getCompanyMenu(guid, cid, shop_id);
		getBodyOrThrow(res);
		String tmp = res.getBody();
		Logger.debug(tmp);
		PagedList memCards = new PagedList();
		ArrayList<MenuItem2> mems = new ArrayList<MenuItem2>();
		try {
			JSONObject obj = parseResponse(tmp);
			JSONArray ja = null;
			boolean is_succeed = obj.getBoolean("success");
			// If success is false and error_code is missing or not an int, the JSONException
			// becomes a CodedException instead of an ApiException.
			if (is_succeed == true) {
				ja = obj.getJSONArray("data");
				memCards.setTotal(obj.getInt("total"));
				for (int i = 0, j = ja.length(); i < j; i++) {
					obj = ja.getJSONObject(i);
					MenuItem2 memCard = new MenuItem2();
					memCard.setMenuId(obj.getString("menu_id"));
					memCard.setName(obj.getString("name"));
					memCard.setSmallPicUrl(obj.getString("pic_url_small"));
					memCard.setPicUrl(obj.getString("pic_url"));
					memCard.setPrice(obj.getString("price"));
					// Price stays a string; unit is set only when present and not null.
					if (!obj.isNull("unit")) {
						memCard.setUnit(obj.getString("unit"));
					}
					mems.add(memCard);
				}
			} else {
				int error_code = obj.getInt("error_code");
				throw new ApiException(String.valueOf(error_code));
			}
			// Items are attached only after the loop has finished, so the list is never set
			// half-filled.
			memCards.setItems(mems);
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		return memCards;
	}

}
