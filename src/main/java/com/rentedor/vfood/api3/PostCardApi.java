/*
 * Loads a user's past score for a store and queues postcard shares with a photo. loadScore runs
 * its request and passes the result through getBodyOrThrow. It then parses the body and checks
 * "success" itself. The four share methods only build a form map and enqueue an UploadPackage that
 * attaches the file at imagePath under "original_pic"; they never wait for or read the server
 * reply. The Tmp variants send the store id as tmpStoreID to the createTmp endpoint, and the
 * WithConsume variants add consumeID.
 */
package com.rentedor.vfood.api3;

import android.text.TextUtils;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.upload.UploadPackage;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.HistoryScoreApi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明信片分享
 */
public final class PostCardApi extends BaseApi {

    /**
     * Request object used by loadScore.
     */
    private HistoryScoreApi shareRequest;

    public PostCardApi() {
        shareRequest = new HistoryScoreApi();
    }

    /**
     * Returns an entity with score under key 0 and average under key 1, both as strings.
     */
    public final MapEntity loadScore(String guid, String foodCompanyId) throws CodedException {

        HttpResult result = shareRequest.getHistoryScore(guid, foodCompanyId);

        getBodyOrThrow(result);

        String body = result.getBody();

        Logger.log(body);

        try {
            JSONObject json = new JSONObject(body);

            // A false success flag becomes an ApiException built from error_code and error.
            if (json.getBoolean("success")) {
                JSONObject data = json.getJSONObject("data");

                MapEntity entity = new MapEntity();
                // An empty score is stored as "0", so key 0 is never empty. A missing score key
                // still throws.
                if (!TextUtils.isEmpty(data.getString("score"))) {
                    entity.put(0, data.getString("score"));
                } else {
                    entity.put(0, "0");
                }
                entity.put(1, data.getString("average"));
                return entity;
            } else {
                throw new ApiException(json.getString("error_code"), json.getString("error"));
            }

        } catch (JSONException e) {
            throw new CodedException(e);
        }

    }

    /**
     * Queues a postcard for a store id sent as storeID. score is sent through
     * String.valueOf(float), so 4.0f becomes "4.0". isLbs is sent as 1 or 0 under shareweibo, and
     * photoCount goes under from.
     */
    public final void sharePostCard(String guid, String foodCompanyId, String message, String imagePath,
                                    String style, float score, boolean isLbs, String shareTo, int photoCount, int average) {

        HistoryScoreApi request = this.shareRequest;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("storeID", foodCompanyId);
        params.put("text", message);
        params.put("pic_style", style);
        params.put("score", String.valueOf(score));
        params.put("shareweibo", String.valueOf(isLbs ? 1 : 0));
        params.put("type", shareTo);
        params.put("from", String.valueOf(photoCount));
        if (!TextUtils.isEmpty(String.valueOf(average))) {
            params.put("average", String.valueOf(average));
        }
        // The package is only enqueued here; nothing from the upload comes back to the caller.
        new UploadPackage("https://food.weibo.com/mobileClientV1/postcard220.create", params, "original_pic",
                imagePath).enqueue();

    }

    /**
     * Sends the same fields as sharePostCard, plus consumeData under consumeID. A null consumeData
     * is put into the map as it is.
     */
    public final void sharePostCardWithConsume(String guid, String foodCompanyId, String message, String imagePath,
                                               String photoStyle, float score, boolean isLbs, String shareTo, int photoCount, String consumeData, int average) {

        HistoryScoreApi request = this.shareRequest;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("storeID", foodCompanyId);
        params.put("text", message);
        params.put("pic_style", photoStyle);
        params.put("score", String.valueOf(score));
        params.put("shareweibo", String.valueOf(isLbs ? 1 : 0));
        params.put("type", shareTo);
        params.put("from", String.valueOf(photoCount));
        params.put("consumeID", consumeData);
        if (!TextUtils.isEmpty(String.valueOf(average))) {
            params.put("average", String.valueOf(average));
        }
        new UploadPackage("https://food.weibo.com/mobileClientV1/postcard220.create", params, "original_pic",
                imagePath).enqueue();

    }

    /**
     * Sends the same fields as sharePostCard, but the id goes under tmpStoreID and the package
     * targets the createTmp endpoint.
     */
    public final boolean sharePostCardTmp(String guid, String foodCompanyId, String message, String imagePath,
                                          String style, float score, boolean isLbs, String shareTo, int photoCount, int average) {

        HistoryScoreApi request = this.shareRequest;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("tmpStoreID", foodCompanyId);
        params.put("text", message);
        params.put("pic_style", style);
        params.put("score", String.valueOf(score));
        params.put("shareweibo", String.valueOf(isLbs ? 1 : 0));
        params.put("type", shareTo);
        params.put("from", String.valueOf(photoCount));
        if (!TextUtils.isEmpty(String.valueOf(average))) {
            params.put("average", String.valueOf(average));
        }
        new UploadPackage("https://food.weibo.com/mobileClientV1/postcard220.createTmp", params, "original_pic",
                imagePath).enqueue();

        // True is returned as soon as the package is enqueued, so it does not report whether the
        // upload succeeded.
        return true;

    }

    /**
     * Combines tmpStoreID and the createTmp endpoint with consumeID. Like sharePostCardTmp, it
     * returns true once the package is queued.
     */
    public final boolean sharePostCardTmpWithConsume(String guid, String foodCompanyId, String message,
                                                     String imagePath, String style, float score, boolean isLbs, String shareTo, int photoCount, String consumeData,
                                                     int average) {

        HistoryScoreApi request = this.shareRequest;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        params.put("tmpStoreID", foodCompanyId);
        params.put("text", message);
        params.put("pic_style", style);
        params.put("score", String.valueOf(score));
        params.put("shareweibo", String.valueOf(isLbs ? 1 : 0));
        params.put("type", shareTo);
        params.put("from", String.valueOf(photoCount));
        params.put("consumeID", consumeData);
        if (!TextUtils.isEmpty(String.valueOf(average))) {
            params.put("average", String.valueOf(average));
        }
        new UploadPackage("https://food.weibo.com/mobileClientV1/postcard220.createTmp", params, "original_pic",
                imagePath).enqueue();

        return true;

    }

}
