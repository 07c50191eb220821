/*
 * Wraps the postcard endpoints: repost to Weibo, like, unlike, destroy and fetch detail. Each
 * static method builds a fresh request object from the api2 package and sends one request. The
 * reply goes through getBodyOrThrow, is logged, and is run through parseResponse, with any
 * JSONException rethrown as a CodedException. Only the destroy and detail calls use the parsed
 * reply; the other three return nothing and finish normally unless a helper throws. No state is
 * kept between calls.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.PostcardDestroyApi;
import com.rentedor.vfood.api2.PostcardInfoApi;
import com.rentedor.vfood.api2.PostcardLikeApi;
import com.rentedor.vfood.api2.PostcardRepostApi;
import com.rentedor.vfood.api2.PostcardUnlikeApi;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.ItemEntity;
import com.rentedor.vfood.entity.ShopDetailEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 分享/点赞/取消点赞/删除分享的api
 * 
 */
public final class CommentApi2 extends BaseApi {
	/**
	 * 转发分享到新浪微博
	 * 
	 * @param userID
	 * @param mID
	 * @throws CodedException
	 */
	public static void postVote(String userID, String mID)
			throws CodedException {
		PostcardRepostApi requestBuilder = new PostcardRepostApi();
		HttpResult res = requestBuilder.repostToWeibo(userID, mID);
		String body = getBodyOrThrow(res);
		Logger.log(body);
		try {
			// The parsed object is discarded; the call is there only so that whatever
			// parseResponse rejects surfaces as an exception.
			parseResponse(body);

		} catch (JSONException e) {
			throw new CodedException(e);

		}

	}

	public static void postFavorite(String userID, String cID)
			throws CodedException {
		PostcardLikeApi requestBuilder = new PostcardLikeApi();
		HttpResult res = requestBuilder.likePostcard(userID, cID);
		String body = getBodyOrThrow(res);
		Logger.log(body);
		try {
			parseResponse(body);

		} catch (JSONException e) {
			throw new CodedException(e);

		}

	}

	/**
	 * Sends an unlike request for postcard cID on behalf of userID and returns nothing.
	 */
	public static void postFollow(String userID, String cID)
			throws CodedException {
		PostcardUnlikeApi requestBuilder = new PostcardUnlikeApi();
		HttpResult res = requestBuilder.unlikePostcard(userID, cID);
		String body = getBodyOrThrow(res);
		Logger.log(body);
		try {
			parseResponse(body);

		} catch (JSONException e) {
			throw new CodedException(e);

		}

	}

	/**
	 * Sends a destroy request for postcard cID and returns the reply's success flag; a reply
	 * without a boolean success raises JSONException, rethrown as CodedException.
	 */
	public static boolean isRequestSuccessful(String userID, String cID)
			throws CodedException {
		PostcardDestroyApi requestBuilder = new PostcardDestroyApi();
		HttpResult res = requestBuilder.destroyPostcard(userID, cID);
		String body = getBodyOrThrow(res);
		Logger.log(body);
		try {
			boolean success = parseResponse(body).getBoolean("success");
			return success;
		} catch (JSONException e) {
			throw new CodedException(e);

		}

	}

	/**
	 * 获得明信片的详细信息
	 * 
	 * @param key
	 *            用户的userID
	 * @param cID
	 *            明信片ID
	 * @throws CodedException
	 */
	public static CommentEntity getCommentDetail(String key, String cID  )
			throws CodedException {
		PostcardInfoApi requestBuilder = new PostcardInfoApi();
		HttpResult res = requestBuilder.getPostcardInfo(key, cID);
		String body = getBodyOrThrow(res);
		Logger.log(body);
		// The entity is created before parsing but is returned only if every required key is
		// found; any missing required key aborts with CodedException.
		CommentEntity commentEntity = new CommentEntity();
		try {
			JSONObject json = parseResponse(body);
			json = json.getJSONObject("data");
			commentEntity.setMid(json.getString("mID"));

			// User fields go into AddressEntity slots as they stand: weibo_id in country, name in
			// province, location in street, profile_image_url in city.
			AddressEntity user = new AddressEntity();
			commentEntity.setUser(user);
			JSONObject info = json.getJSONObject("user");
			user.setCountry(info.getString("weibo_id"));
			user.setProvince(info.getString("name"));
			user.setStreet(info.getString("location"));
			user.setCity(info.getString("profile_image_url"));

			// The store id goes in name and the store name in phone; company_weibo_id goes in
			// hours only when it is not null.
			ShopDetailEntity store = new ShopDetailEntity();
			commentEntity.setStore(store);
			info = json.getJSONObject("store");
			store.setName(info.getString("id"));
			store.setPhone(info.getString("name"));
			if (!info.isNull("company_weibo_id")) {
				store.setHours(info.getString("company_weibo_id"));
			}
			// Coordinates are taken only when both are non-null, map_y into token and map_x into
			// link, the reverse of the pairing the store lists in ShopApi2 use.
			if (!info.isNull("map_x")&&!info.isNull("map_y")) {
				store.setToken(info.getString("map_y"));
				store.setLink(info.getString("map_x"));
			}

			store.setCity(info.getString("address"));
			store.setNote(info.getString("cityName"));

			// distance is read from the outer data object, not from store, and is kept as the raw
			// string.
			if (!json.isNull("distance")) {
				store.setStreet(json.getString("distance"));
			}

			if (!json.isNull("original_pic")) {
				String originalPic = json.getString("original_pic");
				// A literal "false" in original_pic leaves the picture unset; any other string is
				// stored.
				if (!"false".equals(originalPic)) {
					commentEntity.setOriginalPic(originalPic);
				}
			}

			if (!json.isNull("bmiddle_pic")) {
				commentEntity.setBmiddlePic(json.getString("bmiddle_pic"));
			}
			commentEntity.setFrom(json.getString("from"));
			commentEntity.setType(json.getString("type"));
			commentEntity.setScore(json.getString("score"));

			// create_time must be numeric and is read as a long, while score, like_count and
			// comment_count stay strings.
			commentEntity.setCreateTime(json.getLong("create_time"));
			commentEntity.setText(json.getString("text"));
			commentEntity.setLikeCount(json.getString("like_count"));

			commentEntity.setCommentCount(json.getString("comment_count"));
			if (!json.isNull("islike")) {
				commentEntity.setLiked(json.getBoolean("islike"));
			}
			commentEntity.setPicStyle(json.getString("pic_style"));

			if (!json.isNull("taste")) {
				commentEntity.setTaste(json.getString("taste"));
			}

			// The reply keys are spelled enviroment and sevice, and these lookups must match them
			// exactly or the values are skipped.
			if (!json.isNull("enviroment")) {
				commentEntity.setEnvironment(json.getString("enviroment"));
			}

			if (!json.isNull("sevice")) {
				commentEntity.setService(json.getString("sevice"));
			}
			if (!json.isNull("average")) {
				commentEntity.setAverage(json.getString("average"));
			}

			// comments is required. Each entry becomes an ItemEntity, mapped slot by slot as below
			// (for example comment_text into image and create_time into url), and is appended in
			// reply order.
			JSONArray array = json.getJSONArray("comments");
			JSONObject obj = null;
			ItemEntity item = null;
			for (int i = 0, len = array.length(); i < len; i++) {
				obj = array.getJSONObject(i);
				item = new ItemEntity();
				item.setTitle(obj.getString("userID"));
				item.setSubtitle(obj.getString("userName"));
				item.setImage(obj.getString("comment_text"));
				item.setUrl(obj.getString("create_time"));
				item.setTag(obj.getString("profile_image_url"));
				item.setDate(obj.getString("mID"));
				item.setAuthor(obj.getString("cID"));
				item.setNote(obj.getString("location"));
				commentEntity.addComment(item);
			}

		} catch (JSONException e) {
			throw new CodedException(e);
		}
		return commentEntity;

	}

}
