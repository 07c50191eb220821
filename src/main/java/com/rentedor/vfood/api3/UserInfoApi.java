/*
 * Loads a user's space profile through UserSpaceApi2 into a SettingsEntity and sends
 * follow-related requests for a uid. Server fields map to differently named setters: name to
 * setAddress, avatar to setPhone, gender to setEmail, location to setNickname, coupon to setLevel,
 * postcard to setMode, foot to setInterval, photo to setDuration, like to setLimit, card to
 * setTimeout and liked to setOffset. getUserInfo also stores six of the counts through UserInfoDao
 * for the session's user; getUserInfoById only parses.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.UserSpaceApi2;
import com.rentedor.vfood.db.schema.UserInfoDao;
import com.rentedor.vfood.entity.SettingsEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoApi extends BaseApi{
    private UserSpaceApi2 request = new UserSpaceApi2();
    /**
     * DAO instance obtained from UserInfoDao.getInstance().
     */
    private UserInfoDao tracker = UserInfoDao.getInstance();

    /**
     * Every listed field is required; a missing one throws CodedException before any DAO write.
     */
    public final SettingsEntity getUserInfo() throws DatabaseException,
            CodedException {
        SettingsEntity settingsEntity = new SettingsEntity();

        UserSpaceApi2 userSpaceApi2 = request;
        HttpResult httpResult = UserSpaceApi2.getSpaceInfo();
        getBodyOrThrow(httpResult);
        String body = httpResult.getBody();
        Logger.debug(body);

        // Declared outside the try so the DAO call can use them; they are definitely assigned
        // there because the catch always rethrows.
        int total_coupons;
        int total_recommands;
        int total_footprints;
        int total_ads;
        int total_follows;
        int total_fans;

        try {
            JSONObject json = parseResponse(body);
            JSONObject data = json.getJSONObject("data");

            // 解析返回的基本数据
            settingsEntity.setAddress(data.getString("name"));
            settingsEntity.setPhone(data.getString("avatar"));
            settingsEntity.setEmail(data.getString("gender"));
            settingsEntity.setNickname(data.getString("location"));
            total_coupons = data.getInt("coupon");
            total_recommands = data.getInt("postcard");
            total_footprints = data.getInt("foot");
            total_ads = data.getInt("photo");
            total_follows = data.getInt("like");
            total_fans = data.getInt("liked");
            // card goes only to the entity; it is not among the values written to the DAO.
            int total_cards = data.getInt("card");

            settingsEntity.setLevel(total_coupons);
            settingsEntity.setMode(total_recommands);
            settingsEntity.setInterval(total_footprints);
            settingsEntity.setDuration(total_ads);
            settingsEntity.setTimeout(total_cards);
            settingsEntity.setLimit(total_follows);
            settingsEntity.setOffset(total_fans);

        } catch (JSONException ex) {
            throw new CodedException(ex);
        }
        // Runs only after the whole parse succeeded. It passes the counts as decimal strings in
        // the order coupon, postcard, foot, photo, like, liked, keyed by UserSession.getWeiboId().
        tracker.updateSocialCounts(UserSession.getWeiboId(), String.valueOf(total_coupons),
                String.valueOf(total_recommands), String.valueOf(total_footprints), String.valueOf(total_ads),
                String.valueOf(total_follows), String.valueOf(total_fans));

        return settingsEntity;
    }

    /**
     * Same mapping as getUserInfo for the given id, plus the relation boolean into setEnabled;
     * nothing is written to the DAO.
     */
    public final SettingsEntity getUserInfoById(final String str) throws CodedException {
        SettingsEntity settingsEntity = new SettingsEntity();
        UserSpaceApi2 userSpaceApi2 = request;
        HttpResult httpResult = UserSpaceApi2.getSpaceInfoByWeiboId(str);

        getBodyOrThrow(httpResult);

        String str2 = httpResult.getBody();
        Logger.debug(str2);
        try {
            JSONObject jsonObject = parseResponse(str2);
            JSONObject jobData = jsonObject.getJSONObject("data");
            settingsEntity.setAddress(jobData.getString("name"));
            settingsEntity.setPhone(jobData.getString("avatar"));
            settingsEntity.setEmail(jobData.getString("gender"));
            settingsEntity.setNickname(jobData.getString("location"));
            settingsEntity.setLevel(jobData.getInt("coupon"));
            settingsEntity.setMode(jobData.getInt("postcard"));
            settingsEntity.setInterval(jobData.getInt("foot"));
            settingsEntity.setDuration(jobData.getInt("photo"));
            settingsEntity.setEnabled(jobData.getBoolean("relation"));
            settingsEntity.setLimit(jobData.getInt("like"));
            settingsEntity.setTimeout(jobData.getInt("card"));
            settingsEntity.setOffset(jobData.getInt("liked"));
        } catch (JSONException e) {
            throw new CodedException(e);
        }
        return settingsEntity;
    }

    /**
     * Sends the UserSpaceApi2.createAttention request for uid and returns data.rs; a missing data
     * object or rs field becomes a CodedException.
     */
    public final boolean isFollowing(final String uid) throws CodedException {
        UserSpaceApi2 userSpaceApi2 = request;
        HttpResult httpResult = UserSpaceApi2.createAttention(uid);

        getBodyOrThrow(httpResult);

        String str = httpResult.getBody();
        Logger.debug(str);
        try {
            JSONObject json = parseResponse(str);
            JSONObject data = json.getJSONObject("data");
            return data.getBoolean("rs");
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }

    /**
     * Sends the UserSpaceApi2.destroyAttention request for uid and returns data.rs, with the same
     * failure handling as isFollowing.
     */
    public final boolean isFollowedBy(final String uid) throws CodedException {
        UserSpaceApi2 userSpaceApi2 = request;
        HttpResult httpResult = UserSpaceApi2.destroyAttention(uid);

        getBodyOrThrow(httpResult);

        String str = httpResult.getBody();
        Logger.debug(str);
        try {
            JSONObject json = parseResponse(str);
            JSONObject data = json.getJSONObject("data");
            return data.getBoolean("rs");
        } catch (JSONException e) {
            throw new CodedException(e);
        }
    }

}
