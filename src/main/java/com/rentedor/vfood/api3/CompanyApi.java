/*
 * Fetches member-card listings through companyRequest and maps each JSON record into a MemberCard.
 * getCompanies runs a city, keyword and location search and returns a PagedList. getCompanyPage
 * fetches one page by join type, index and length and returns a raw two-slot array. Both methods
 * raise CodedException when the body is bad or a required field is missing.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.MemberCard;
import com.rentedor.vfood.entity.PagedList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompanyApi extends BaseApi {
	
	private com.rentedor.vfood.api2.CompanyCardApi companyRequest = new com.rentedor.vfood.api2.CompanyCardApi();
	
	private com.rentedor.vfood.db.schema.SearchHistoryDao companyStore = com.rentedor.vfood.db.schema.SearchHistoryDao.getInstance();
	
	/**
	 * lat and lon are passed to the search as strings, unchanged.
	 */
	public final PagedList getCompanies(String guid, String city_id, String key_word,
			String lat, String lon) throws CodedException {
		PagedList memCards = new PagedList();
		ArrayList<MemberCard> mems = new ArrayList<MemberCard>();
		memCards.setItems(mems);
		HttpResult res = companyRequest.searchCompanyCards(guid, city_id,
				key_word, lat, lon);
		String tmp = getBodyOrThrow(res);
		Logger.debug(tmp);
		try {
			JSONObject obj = parseResponse(tmp);
			JSONArray ja = obj.getJSONArray("data");
			memCards.setTotal(obj.getInt("total"));
			for (int i = 0; i < ja.length(); i++) {
				obj = ja.getJSONObject(i);
				MemberCard memCard = new MemberCard();
				// company_id, user_join, name, profile_image_url and flag are required, and
				// user_join and flag must be integers. Any miss aborts the whole search.
				memCard.setCompanyId(obj.getString("company_id"));
				memCard.setUserJoin(obj.getInt("user_join"));
				memCard.setName(obj.getString("name"));
				memCard.setProfileImageUrl(obj.getString("profile_image_url"));
				memCard.setFlag(obj.getInt("flag"));

				// Optional fields are copied only when present and not JSON null. Otherwise the
				// MemberCard keeps whatever it starts with.
				if (!obj.isNull("cuisineName")) {
					memCard.setCuisineName(obj.getString("cuisineName"));
				}
				if (!obj.isNull("integral")) {
					memCard.setIntegral(obj.getString("integral"));
				}
				if (!obj.isNull("coupon")) {
					memCard.setCoupon(obj.getString("coupon"));
				}
				if (!obj.isNull("cash")) {
					memCard.setCash(obj.getString("cash"));
				}
				if (!obj.isNull("beginDate")) {
					memCard.setBeginDate(obj.getString("beginDate"));
				}
				if (!obj.isNull("endDate")) {
					memCard.setEndDate(obj.getString("endDate"));
				}
				mems.add(memCard);
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		return memCards;
	}

	/**
	 * Returns outs[0] as ArrayList<MemberCard> and outs[1] as the Integer total, which callers
	 * must cast. idx and len are passed through as the page position and size.
	 */
	public final Object[] getCompanyPage(String guid, String join_type, int idx, int len)
			throws CodedException {
		HttpResult res = companyRequest.getCompanyCards(guid, join_type, idx,
				len);
		getBodyOrThrow(res);
		String tmp = res.getBody();
		Logger.debug(tmp);
		JSONObject obj = null;
		Object[] outs = new Object[2];
		ArrayList<MemberCard> mems = new ArrayList<MemberCard>();
		outs[0] = mems;
		try {
			obj = parseResponse(tmp);
			JSONArray ja = obj.getJSONArray("data");
			outs[1] = obj.getInt("total");

			for (int i = 0, j = ja.length(); i < j; i++) {
				obj = ja.getJSONObject(i);
				MemberCard memCard = new MemberCard();
				memCard.setCompanyId(obj.getString("company_id"));
				memCard.setName(obj.getString("name"));
				memCard.setProfileImageUrl(obj.getString("profile_image_url"));

				// Only the first two privilege entries are kept, each via toString. ["A","B","C"]
				// sets first "A" and second "B"; ["A"] sets only the first; an empty array sets
				// neither.
				if (!obj.isNull("privilege")) {
					JSONArray jsonArray = obj.getJSONArray("privilege");
					if (jsonArray.length() > 0 && jsonArray.length() <= 1) {
						String s = jsonArray.get(0).toString();
						memCard.setFirstPrivilege(s);
					} else if (jsonArray.length() > 1) {
						String s = jsonArray.get(0).toString();
						memCard.setFirstPrivilege(s);
						String k = jsonArray.get(1).toString();
						memCard.setSecondPrivilege(k);
					}
				}

				mems.add(memCard);
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		return outs;
	}

}
