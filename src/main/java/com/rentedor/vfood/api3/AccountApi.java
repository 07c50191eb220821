/*
 * Signs a user in and out against two back ends, the Weibo OAuth service and the app's own session
 * service reached through sessionRequest. login trades a username and password for a Weibo uid and
 * access token, swaps those for a server guid, writes the account row through accountStore,
 * fetches the profile and then fills UserSession. logout undoes this in order: it ends the guid on
 * the server, ends the Weibo session with the stored token, clears the active flag and the
 * session, and deletes two per-user cache files. logout reads values that login put into
 * UserSession.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.http.HttpUtils;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountApi extends BaseApi {
	
	/**
	 * Serves both the server login call and the server logout call.
	 */
	private com.rentedor.vfood.api2.LoginApi sessionRequest = new com.rentedor.vfood.api2.LoginApi();
	
	private com.rentedor.vfood.api2.PlaceholderApi loginRequest = new com.rentedor.vfood.api2.PlaceholderApi();
	
	/**
	 * Shared singleton holding local account rows whose fields are keyed 1 to 7.
	 */
	private com.rentedor.vfood.db.schema.AccountDao accountStore = com.rentedor.vfood.db.schema.AccountDao.getInstance();
	
	public final boolean logout() throws DatabaseException, CodedException {
        // 从服务器注销guid
		HttpResult res = sessionRequest.logout(UserSession.getGuid());
		// The server logout must succeed before anything else runs. An error body or unparseable
		// JSON throws here, before any local state is cleared.
		String tmp = getBodyOrThrow(res);
		Logger.debug(tmp);
		try {
			parseResponse(tmp);
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		// 调用微博注销接口
		String token = UserSession.getWeiboToken();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", token);
		// The Weibo end-session reply is only logged and never parsed, so a failure there does not
		// stop the local cleanup below.
		res = HttpUtils.get("https://api.weibo.com/2/account/end_session.json", params);
		tmp = res.getBody();
		Logger.debug(tmp);
		accountStore.clearActiveStatus();
		// The Weibo id is read before clearSession so that the file names below are still built
		// from the signed-out user's id.
		String userId = UserSession.getWeiboId();
		UserSession.clearSession();
		// Cache files are named by prefix plus Weibo id, for example "homefollow_" followed by the
		// uid. The delete() results are ignored, so a missing file is not an error.
		File homeFollow = MyApplication.getContext().getFileStreamPath("homefollow_" + userId);
		File homeNearby = MyApplication.getContext().getFileStreamPath("homenearby_" + userId);
		homeFollow.delete();
		homeNearby.delete();
		// Always true when it returns; every failure surfaces as an exception instead.
		return true;
	}

    public final boolean login(String username, String password) throws DatabaseException, CodedException {
        // If Weibo's reply has no refresh_token key, refresh_token stays "" and that empty value
        // is still sent to the server login.
        String access_token = "";
        String refresh_token = "";
        String uid = "";
        try {
            // 获取微博的信息
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("client_secret", "YOUR_CLIENT_SECRET");
            params.put("grant_type", "password");
            params.put("username", username);
            params.put("password", password);
            // The reply body goes straight into JSONObject, so a non-JSON reply becomes a
            // JSONException and is rethrown as CodedException.
            HttpResult res = HttpUtils.post("https://api.weibo.com/oauth2/access_token", params);
            String tmp = res.getBody();
            JSONObject obj = new JSONObject(tmp);
            // An error reply is recognised by a non-null error_code, whose value becomes the
            // ApiException message.
            if (!obj.isNull("error_code")) {
                String error_code = obj.getString("error_code");
                throw new ApiException(error_code);
            }
            uid = obj.getString("uid");
            access_token = obj.getString("access_token");
            if (obj.has("refresh_token")) {
                refresh_token = obj.getString("refresh_token");
            }
            Logger.debug("uid:" + uid);
            // 通过服务器获取GUID
            String guid = "";
            res = sessionRequest.login(access_token, refresh_token, uid, "Android");
            getBodyOrThrow(res);
            tmp = res.getBody();
            Logger.debug(tmp);
            obj = parseResponse(tmp);
            // A false success flag throws before anything is saved locally.
            boolean success = obj.getBoolean("success");
            if (success == true) {
                obj = obj.getJSONObject("data");
                guid = obj.getString("guid");
                Logger.debug("guid:" + guid);
            } else {
                throw new CodedException("weifood login rs = false");
            }
            String location = "";
            String phonenumber = "";
            // If no row exists for this uid, or reading field 3 or 4 fails, location and
            // phonenumber stay empty strings.
            MapEntity entity = accountStore.findByUserId(uid);
            if (entity != null) {
                try {
                    location = entity.getString(3);
                    phonenumber = entity.getString(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 更新数据库中的GUID信息（字段3、4沿用原记录）
            entity = new MapEntity();
            // Row layout: 1 username, 2 password, 5 uid, 6 access token, 7 guid. The row is
            // written through a fresh getInstance() call.
            entity.put(1, username);
            entity.put(2, password);
            entity.put(3, location);
            entity.put(4, phonenumber);
            entity.put(5, uid);
            entity.put(6, access_token);
            entity.put(7, guid);
            com.rentedor.vfood.db.schema.AccountDao.getInstance().saveAccount(entity);
            // 更新用户资料
            AccountRequest accountReq = new AccountRequest();
            // Profile fields are read by index: 1 name, 2 large avatar, 13 small avatar, 3
            // location, 9 gender. username and location are reset first so the login name cannot
            // pass through as a profile value. A failed read skips the reads after it, so if index
            // 13 fails, name and large URL are kept but the rest stay "".
            entity = accountReq.fetchUserProfile(uid, guid);
            username = "";
            location = "";
            String userLargeUrl = "";
            String userSmallUrl = "";
            String gender = "";
            try {
                username = entity.getString(1);
                userLargeUrl = entity.getString(2);
                userSmallUrl = entity.getString(13);
                location = entity.getString(3);
                gender = entity.getString(9);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("set username to session:" + username);
            UserSession.setName(username);
            Logger.debug("get username from session:" + UserSession.getName());
            UserSession.setUserLargeUrl(userLargeUrl);
            UserSession.setUserSmallUrl(userSmallUrl);

            // Session fields are set only after every remote call has succeeded. An earlier
            // exception leaves the session unchanged, although the account row may already be
            // saved.
            UserSession.setWeiboId(uid);
            UserSession.setGuid(guid);
            UserSession.setWeiboToken(access_token);
            UserSession.setUserLogined(true);
            UserSession.setUserLocation(location);
            UserSession.setUserGender(gender);
            // This reads the Weibo id back from the session, so setWeiboId must run before this
            // line.
            UserSession.setUserPhoneNumber(accountReq.getSessionKey(UserSession.getWeiboId()));
            return true;
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }

}
