/*
 * Loads recommended Weibo friends through RecommendApi and converts the reply into a PagedList of
 * RecommendPerson entries, each carrying its own list of Photo objects. getWeiboFriends and
 * getWeiboFriendsPage parse identically and differ only in the request sent: searchRecommend with
 * a page number, or getRecommendList with a page number, start index and count.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.RecommendApi;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.Photo;
import com.rentedor.vfood.entity.RecommendPerson;

/**
 * 
 * 获取一度微博好友数据
 *
 * 
 */
public final class WeiboFriendApi extends BaseApi {
    /**
     * One RecommendApi instance serves both requests made by this object.
     */
    private RecommendApi friendRequests = new RecommendApi();

    public final PagedList getWeiboFriends(String accessToken, String pageNumber) throws CodedException {
        PagedList result = new PagedList();
        ArrayList recommends = new ArrayList();
        HttpResult httpResult = friendRequests.searchRecommend(accessToken, pageNumber);

        // Process remote result
        getBodyOrThrow(httpResult);
        String body = httpResult.getBody();

        Logger.log(body);

        try {
            JSONObject root = parseResponse(body);
            JSONObject data = root.getJSONObject("data");
            // The people sit in data.result, while the total count is read from data itself.
            JSONArray result_array = data.getJSONArray("result");

            for (int i = 0, l = result_array.length(); i < l; i++) {
                JSONObject e = result_array.getJSONObject(i);
                RecommendPerson person = new RecommendPerson();

                person.setWeiboId(e.getString("weibo_id"));
                person.setName(e.getString("name"));
                person.setGender(e.getString("gender"));
                person.setLocation(e.getString("location"));
                person.setProfileImageUrl(e.getString("profile_image_url"));
                // remark is the only optional person field; every other key, including the pic
                // array, must be present or the whole call fails as CodedException.
                if (e.has("remark")) {
                    person.setRemark(e.getString("remark"));
                }
                // relation is read as a boolean and sharetotal and likedtotal as ints; values
                // org.json cannot convert throw JSONException.
                person.setRelation(e.getBoolean("relation"));
                person.setShareTotal(e.getInt("sharetotal"));
                person.setLikedTotal(e.getInt("likedtotal"));

                JSONArray pic_array = e.getJSONArray("pic");
                ArrayList photos = new ArrayList();
                // Every picture's seven fields are required; a person with an empty pic array gets
                // an empty photo list.
                for (int j = 0, k = pic_array.length(); j < k; j++) {
                    JSONObject e2 = pic_array.getJSONObject(j);
                    Photo photo = new Photo();
                    photo.setPicId(e2.getString("picID"));
                    photo.setUserId(e2.getString("userID"));
                    photo.setStoreId(e2.getString("storeID"));
                    photo.setOriginalPic(e2.getString("original_pic"));
                    photo.setBmiddlePic(e2.getString("bmiddle_pic"));
                    photo.setThumbnailPic(e2.getString("thumbnail_pic"));
                    photo.setCreateTime(e2.getString("create_time"));
                    photos.add(photo);
                }
                person.setPics(photos);

                recommends.add(person);

                // Initial data of result
                result.setItems(recommends);
                // setItems and setTotal run once per person with the same list and total; when the
                // result array is empty neither runs and data.total is never read.
                result.setTotal(data.getInt("total"));
            }
        } catch (JSONException e) {
            throw new CodedException(e);
        }

        return result;
    }

    /**
     * Parses exactly as getWeiboFriends; only the request differs, passing startIndex and count to
     * getRecommendList along with the page number.
     */
    public final PagedList getWeiboFriendsPage(String accessToken, String pageNumber, int startIndex, int count)
            throws CodedException {
        PagedList result = new PagedList();
        ArrayList recommends = new ArrayList();
        HttpResult httpResult = friendRequests.getRecommendList(accessToken, pageNumber, startIndex,
                count);

        // Process remote result
        getBodyOrThrow(httpResult);
        String body = httpResult.getBody();

        Logger.log(body);

        try {
            JSONObject root = parseResponse(body);
            JSONObject data = root.getJSONObject("data");
            // A reply lacking data or data.result fails with CodedException rather than returning
            // an empty page.
            JSONArray result_array = data.getJSONArray("result");

            for (int i = 0, l = result_array.length(); i < l; i++) {
                JSONObject e = result_array.getJSONObject(i);
                RecommendPerson person = new RecommendPerson();

                person.setWeiboId(e.getString("weibo_id"));
                person.setName(e.getString("name"));
                person.setGender(e.getString("gender"));
                person.setLocation(e.getString("location"));
                person.setProfileImageUrl(e.getString("profile_image_url"));
                if (e.has("remark")) {
                    person.setRemark(e.getString("remark"));
                }
                person.setRelation(e.getBoolean("relation"));
                person.setShareTotal(e.getInt("sharetotal"));
                person.setLikedTotal(e.getInt("likedtotal"));

                // Photos are rebuilt for each person, so every RecommendPerson receives its own
                // list.
                JSONArray pic_array = e.getJSONArray("pic");
                ArrayList photos = new ArrayList();
                for (int j = 0, k = pic_array.length(); j < k; j++) {
                    JSONObject e2 = pic_array.getJSONObject(j);
                    Photo photo = new Photo();
                    photo.setPicId(e2.getString("picID"));
                    photo.setUserId(e2.getString("userID"));
                    photo.setStoreId(e2.getString("storeID"));
                    photo.setOriginalPic(e2.getString("original_pic"));
                    photo.setBmiddlePic(e2.getString("bmiddle_pic"));
                    photo.setThumbnailPic(e2.getString("thumbnail_pic"));
                    // create_time is stored as the raw string from the reply, without date
                    // parsing.
                    photo.setCreateTime(e2.getString("create_time"));
                    photos.add(photo);
                }
                person.setPics(photos);

                recommends.add(person);

                // Initial data of result
                result.setItems(recommends);
                // As above, the total is read only when at least one person was parsed.
                result.setTotal(data.getInt("total"));
            }
        } catch (JSONException e) {
            throw new CodedException(e);
        }

        return result;
    }
}
