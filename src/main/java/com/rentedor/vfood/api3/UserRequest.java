/*
 * Wraps three card service calls, each parsed from the response's data object. submitForm binds a
 * card and returns an integer-keyed MapEntity with the result flag and message. getUserInfo fills
 * an AddressEntity with the card holder's details, and getCompanyInfo fills a MemberCard for a
 * store relation. All three call static CardApi methods and turn JSON errors into CodedException.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.model.MapEntity;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.CardApi;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.MemberCard;

/**
 * 用户的各种请求功能请求实体类
 *
 */
public final class UserRequest extends BaseApi {
	private CardApi service;
	
	// ---------------------------------------------------------------------
	
	public UserRequest() {
		service = new CardApi();
	}
	
	// ---------------------------------------------------------------------
	public final MapEntity submitForm(String weiboId, String cname, String cardNum, String phone) throws CodedException {
		// submitForm alone parses with parseDataResponse; the other two methods use parseResponse.
		HttpResult result = CardApi.bindCardFromCrm(weiboId, cname, cardNum, phone);
		
		getBodyOrThrow(result);
		
		String json = result.getBody();
		
		Logger.b(json);
		
		try {
			JSONObject data = parseDataResponse(json).getJSONObject("data");
			MapEntity map = new MapEntity();
			Logger.b("rs == " + data.getBoolean("rs"));
			// Key 0 holds rs as a Boolean and key 1 holds the info text; rs is read twice, once
			// for the log line.
			map.put(Integer.valueOf(0), Boolean.valueOf(data.getBoolean("rs")));
			map.put(Integer.valueOf(1), data.getString("info"));
			
			return map;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
	public final AddressEntity getUserInfo() throws CodedException {
		HttpResult result = CardApi.getCardUserInfo();
		
		getBodyOrThrow(result);
		
		String json = result.getBody();
		
		Logger.b(json);
		AddressEntity address = new AddressEntity();
		
		try {
			JSONObject data = parseResponse(json).getJSONObject("data");
			// weibo_id is required and goes to country. Each remaining field is optional and is
			// skipped when absent or null: name to number, gender to road, birthday to zip, phone
			// to detail, mobile to note.
			address.setCountry(data.getString("weibo_id"));
			
			if(!data.isNull("name")){
				address.setNumber(data.getString("name"));
			}
			if(!data.isNull("gender")){
				address.setRoad(data.getString("gender"));
			}
			if(!data.isNull("birthday")){
				address.setZip(data.getString("birthday"));
			}
			if(!data.isNull("phone")){
				address.setDetail(data.getString("phone"));
			}
			if(!data.isNull("mobile")){
				address.setNote(data.getString("mobile"));
			}
			return address;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
	public final MemberCard getCompanyInfo(String user, String storeId, String phone,String page, String pageSize) throws CodedException{
		MemberCard card = new MemberCard();
		HttpResult result = CardApi.addRelevance(user, storeId, phone,page, pageSize);
		getBodyOrThrow(result);
		String json = result.getBody();
		Logger.b(json);
		try {
			JSONObject data = parseResponse(json).getJSONObject("data");
			card.setCompanyWeiboId(data.getString("company_weibo_id"));
			// user_join is read with getInt, so it must convert to an int, otherwise JSONException
			// follows.
			card.setUserJoin(data.getInt("user_join"));
			card.setName(data.getString("name"));
			card.setProfileImageUrl(data.getString("profile_image_url"));
			// type is always 2 for cards built here, whatever the response holds.
			card.setType(2);
			
			// The seven fields below are optional and keep MemberCard's defaults when absent or
			// null.
			if(!data.isNull("cuisineName")){
				card.setCuisineName(data.getString("cuisineName"));
			}
			if(!data.isNull("integral")){
				card.setIntegral(data.getString("integral"));
			}
			if(!data.isNull("coupon")){
				card.setCoupon(data.getString("coupon"));
			}
			if(!data.isNull("cash")){
				card.setCash(data.getString("cash"));
			}
			if(!data.isNull("beginDate")){
				card.setBeginDate(data.getString("beginDate"));
			}
			if(!data.isNull("endDate")){
				card.setEndDate(data.getString("endDate"));
			}
			if(!data.isNull("mobile")){
				card.setMobile(data.getString("mobile"));
			}
			return card;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
}
