/*
 * Bridges the remote profile service and the local user store. fetchUserProfile downloads a
 * profile, flattens it into an integer-keyed MapEntity and saves it under the given weiboId.
 * loadSavedAccount reads a saved map back for the weiboId that UserSession reports. getSessionKey
 * and saveSession read and write one more value, also keyed by weiboId, in the same store.
 */
package com.rentedor.vfood.api3;

import android.util.Log;

import com.rentedor.framework.model.MapEntity;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.UserInfoApi;
import com.rentedor.vfood.db.schema.UserInfoDao;
import com.rentedor.vfood.exception.VFoodException;

/**
 *账户请求与存取内容实体类
 *
 */
public final class AccountRequest extends BaseApi {
	private UserInfoApi service;
	private UserInfoDao accountStore;
	
	// ---------------------------------------------------------------------
	public AccountRequest() {
		service = new UserInfoApi();
		accountStore = UserInfoDao.getInstance();
	}
	
	// -------------------------------------------------------------------
	
	public final MapEntity loadSavedAccount() throws DatabaseException {
		String weiboId = UserSession.getWeiboId();
		
		return accountStore.loadUserInfo(weiboId);
	}
	
	public final MapEntity fetchUserProfile(String weiboId, String token) throws DatabaseException, CodedException {
		MapEntity profile = new MapEntity();
		
		String json = getBodyOrThrow(service.getUserInfo(token));
		
		Logger.b(json);
		
		try {
			JSONObject data = parseResponse(json);
			
			// A response without a data object is reported as VFoodException, not wrapped in
			// CodedException like the other parse failures below.
			try {
				data = data.getJSONObject("data");
			} catch (JSONException e) {
				throw new VFoodException();
			}
			
			// Readers of the saved map must use these fixed integer keys, for example key 2 for
			// avatar_large and key 13 for avatar_small. Every getString here is required, so one
			// missing field aborts the whole profile.
			profile.put(Integer.valueOf(1), data.getString("name"));
			profile.put(Integer.valueOf(2), data.getString("avatar_large"));
			profile.put(Integer.valueOf(13), data.getString("avatar_small"));
			profile.put(Integer.valueOf(3), data.getString("location"));
			
			profile.put(Integer.valueOf(4), data.getString("my_coupon"));
			profile.put(Integer.valueOf(5), data.getString("my_Lottery_coupon"));
			profile.put(Integer.valueOf(6), data.getString("my_Common_coupon"));
			
			profile.put(Integer.valueOf(7), data.getString("my_unread_notice"));
			profile.put(Integer.valueOf(8), data.getString("my_subscribe"));
			profile.put(Integer.valueOf(9), data.getString("gender"));
			
			// Keys 16 and 17 do not come from the response; each fetch resets them to "0".
			profile.put(Integer.valueOf(16), "0");
			profile.put(Integer.valueOf(17), "0");
			
			Log.d("url==========", profile.get(Integer.valueOf(2)));
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		
		// Saving happens only after every field has parsed, so a failed parse leaves the stored
		// profile as it was.
		accountStore.saveUserInfo(profile, weiboId);
		
		return profile;
	}
	
	/**
	 * Returns the value that saveSession writes through updatePhone for the same weiboId.
	 */
	public final String getSessionKey(String weiboId) throws DatabaseException {
		return accountStore.getPhone(weiboId);
	}
	
	public final void saveSession(String weiboId, String sessionKey) throws DatabaseException {
		accountStore.updatePhone(weiboId, sessionKey);
	}
}
