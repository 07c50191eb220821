/*
 * Static helpers that call the api2 friend-list and at-user requests and convert their JSON
 * replies. getWeiboUsers and getWeiboUsersPage build a PagedList of FriendEntity values and treat
 * a missing or null data field as an empty page; checkRelation sends an invite between two user
 * ids and returns the rs flag, falling back to false when the request itself fails.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.RequestTimeoutException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.AtUserApi;
import com.rentedor.vfood.api2.FriendListApi;
import com.rentedor.vfood.entity.FriendEntity;
import com.rentedor.vfood.entity.PagedList;

/**
 * 
 * 关注人数据接口
 *
 * 
 */
public final class WeiboUserApi extends BaseApi {

	/**
	 * 获取关注人列表
	 */
	public static PagedList getWeiboUsers(int pageNumber, int pageSize, String friendId) throws CodedException {
		PagedList result = new PagedList();
		FriendListApi friendListApi = new FriendListApi();
		HttpResult httpResult = FriendListApi.getFriendList(friendId, pageNumber, pageSize);
		
		getBodyOrThrow(httpResult);
		String body = httpResult.getBody();

		Logger.log(body);

		// Parsed friends are appended to the list returned by result.getItems() rather than to a
		// new list.
		ArrayList friends = result.getItems();
		
		try {
			JSONObject root = parseResponse(body);
			// When data is absent or null the total is not read and the page comes back with no
			// parsed items.
			if (!root.isNull("data")) {
				JSONArray data = root.getJSONArray("data");
				// Here total comes from the top level of the reply, not from inside data.
				result.setTotal(root.getInt("total"));

				for (int i = 0, l = data.length(); i < l; i++) {
					JSONObject e = data.getJSONObject(i);
					FriendEntity friend = new FriendEntity();
					friend.setUid(e.getString("uid"));
					friend.setName(e.getString("name"));
					friend.setAvatar(e.getString("avatar"));
					friend.setGender(e.getString("gender"));
					friend.setLocation(e.getString("location"));
					friend.setStatus(e.getInt("status"));
					friends.add(friend);
				}
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		

		return result;
	}
	
	/**
	 * 获取@用户数据
	 */
	public static PagedList getWeiboUsersPage(int pageNumber, int pageSize, String weiboId, int total, String searchText) throws CodedException {
		PagedList result = new PagedList();
		AtUserApi atUserApi = new AtUserApi();
		// The search receives the weibo id, search text and the caller's total together with the
		// paging values.
		HttpResult httpResult = AtUserApi.searchAtUsers(weiboId, searchText, total, pageNumber, pageSize);
		
		getBodyOrThrow(httpResult);
		String body = httpResult.getBody();

		Logger.log(body);

		ArrayList friends = result.getItems();		
		try {
			JSONObject root = parseResponse(body);
			if (!root.isNull("data")) {
				JSONArray data = root.getJSONArray("data");
				result.setTotal(root.getInt("total"));

				for (int i = 0, l = data.length(); i < l; i++) {
					JSONObject e = data.getJSONObject(i);
					FriendEntity friend = new FriendEntity();
					friend.setUid(e.getString("uid"));
					friend.setName(e.getString("name"));
					// At-user entries carry profile_image_url instead of avatar and have no gender
					// or location, so those fields are left unset.
					friend.setAvatar(e.getString("profile_image_url"));
					friend.setStatus(e.getInt("status"));
					friends.add(friend);
				}
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		

		return result;
	}
	/**
	 * 关注与取消关注
	 */
	public static Boolean checkRelation(String fromUid, String toUid, String accessToken) throws CodedException{
		boolean result = false;
		FriendListApi friendshipApi = new FriendListApi();
		HttpResult httpResult;
		try {
			// Request failures are logged and answered with false, so the caller cannot tell them
			// apart from a server reply of rs false.
			httpResult = FriendListApi.invite(fromUid, toUid, accessToken);
		} catch (RequestTimeoutException e1) {
			e1.printStackTrace();
			return result;
		} catch (CodedException e1) {
			e1.printStackTrace();
			return result;
		}
		
		getBodyOrThrow(httpResult);
		String body = httpResult.getBody();

		Logger.log(body);

		try {
			JSONObject root = parseResponse(body);
			JSONObject data = root.getJSONObject("data");
			result = data.getBoolean("rs");
		} catch (JSONException e) {
			// Unlike request failures, a malformed reply is not mapped to false but thrown as
			// CodedException.
			throw new CodedException(e);
		}

		return result;
	}
}
