/*
 * Fetches a page of users who liked the item identified by id and stores each user as an
 * AddressEntity inside a PagedList with the response's total.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.PostcardLikeApi2;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.PagedList;

/**
 * 请求和解析用户列表
 *
 */
public final class UserListRequest extends BaseApi {
	public static PagedList getUserList(String id, String currentPage, String pageSize) throws CodedException {
		PostcardLikeApi2 likeApi = new PostcardLikeApi2();
		
		String json = getBodyOrThrow(likeApi.getLikeUserList(id, currentPage, pageSize));
		Logger.b(json);
		
		try {
			JSONObject response = parseResponse(json);
			
			PagedList page = new PagedList();
			page.setTotal(response.getInt("total"));
			
			ArrayList<AddressEntity> result = page.getItems();
			AddressEntity user = null;
			
			JSONArray data = response.getJSONArray("data");
			int count = data.length();
			
			for (int i = 0; i < count; i++) {
				JSONObject node = data.getJSONObject(i);
				
				// The entity is added before its fields are set. If a required field is missing,
				// the exception discards the whole page, so no half-filled entity is returned.
				user = new AddressEntity();
				result.add(user);
				
				// Mapping as written: gender to road, location to street, profile_image_url to
				// city, userName to province, userID to country; location and userName are
				// optional.
				user.setRoad(node.getString("gender"));
				if(!node.isNull("location"))
					user.setStreet(node.getString("location"));
				user.setCity(node.getString("profile_image_url"));
				if(!node.isNull("userName"))
					user.setProvince(node.getString("userName"));
				user.setCountry(node.getString("userID"));
			}
			
			return page;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
}
