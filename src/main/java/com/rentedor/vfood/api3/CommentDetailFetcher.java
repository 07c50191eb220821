/*
 * Loads one postcard comment by mid and user id through PostcardInfoApi and maps the response's
 * "data" object onto a CommentEntity with a nested ShopDetailEntity and AddressEntity. The HTTP
 * result passes through BaseApi's getBodyOrThrow and parseResponse before any field is read. Any
 * JSONException is rethrown as CodedException, so callers get a filled entity, an unfilled one, or
 * an exception.
 */
package com.rentedor.vfood.api3;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.PostcardInfoApi;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.ShopDetailEntity;

public final class CommentDetailFetcher extends BaseApi {
    private PostcardInfoApi request;

    public CommentDetailFetcher() {
        this.request = new PostcardInfoApi();
    }

    public final CommentEntity fetchCommentDetail(String mid, String userId) throws CodedException {
        // Created before the request so that a null or absent "data" still returns this entity
        // with no fields set.
        CommentEntity entity = new CommentEntity();
        
        HttpResult result = PostcardInfoApi.getPostcardInfo(mid, userId);
        getBodyOrThrow(result);
        
        String body = result.getBody();
        Logger.info(body);
        
        try {
            JSONObject root = parseResponse(body);

            if (!root.isNull("data")) {
                root = root.getJSONObject("data");

                // Both objects are required; a missing "store" or "user" throws JSONException and
                // aborts the whole mapping.
                JSONObject store = root.getJSONObject("store"), user = root.getJSONObject("user");

                ShopDetailEntity shop = new ShopDetailEntity();
                // Values go where the code puts them: the store's id into name, its name into
                // phone, and the user's name, avatar URL and weibo_id into province, city and
                // country.
                shop.setName(store.getString("id"));
                shop.setPhone(store.getString("name"));
                shop.setCity(store.getString("cityName"));

                AddressEntity userPres = new AddressEntity();
                userPres.setProvince(user.getString("name"));
                userPres.setCity(user.getString("profile_image_url"));
                userPres.setCountry(user.getString("weibo_id"));

                entity.setStore(shop);
                entity.setUser(userPres);

                entity.setOriginalPic(root.getString("original_pic"));
                entity.setBmiddlePic(root.getString("bmiddle_pic"));
                entity.setScore(root.getString("score"));
                entity.setText(root.getString("text"));
                entity.setLikeCount(root.getString("like_count"));
                entity.setCommentCount(root.getString("comment_count"));
                entity.setPicStyle(root.getString("pic_style"));
                entity.setType(root.getString("type"));
                entity.setCreateTime(root.getLong("create_time"));
                entity.setFrom(root.getString("from"));

                // Liked is set only when the key exists, and only a string form equal to exactly
                // "true" gives true, so "1" or "TRUE" give false and a missing key keeps the
                // entity's default.
                if (root.has("islike")) {
                    Logger.debug("islike" + root.getString("islike"));
                    
                    if (root.getString("islike").equals("true")) {
                        entity.setLiked(true);
                    }
                    else {
                        entity.setLiked(false);
                    }
                }

                // The four rating keys are optional and matched exactly as spelled here, including
                // "enviroment" and "sevice".
                if (!root.isNull("taste")) {
                    entity.setTaste(root.getString("taste"));
                }

                if (!root.isNull("enviroment")) {
                    entity.setEnvironment(root.getString("enviroment"));
                }

                if (!root.isNull("sevice")) {
                    entity.setService(root.getString("sevice"));
                }

                if (!root.isNull("average")) {
                    entity.setAverage(root.getString("average"));
                }
            }
        }
        catch (JSONException e) {
            throw new CodedException();
        }

        return entity; 
    }
}
