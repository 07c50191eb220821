/*
 * Combines UserSpaceApi network calls with a SharedDao local cache of SharedItem lists.
 * fetchReviews chooses between a user's shares and liked postcards, turns each JSON entry into a
 * SharedItem that keeps at most two comments, and writes the list to the cache when it is the
 * session user's own list. That write is keyed by paramInt1 as a string, the same key
 * loadCachedReviews reads back with. deleteCachedShare removes one cached entry. All three methods
 * catch DatabaseException and only print it, so cache failures never reach callers.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.UserSpaceApi;
import com.rentedor.vfood.db.schema.SharedDao;
import com.rentedor.vfood.entity.SharedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReviewApi extends BaseApi {
	private UserSpaceApi reviewService = new UserSpaceApi();
	/**
	 * A shared instance, so every ReviewApi reads and writes the same cache.
	 */
	private SharedDao cache = SharedDao.getInstance();
    /**
     * Public, non-final int codes 1 to 19, with 8 absent. Nothing in this class reads them or the
     * reviewSort codes below.
     */
    public static int reviewType1 = 1;
    public static int reviewType2 = 2;
    public static int reviewType3 = 3;
    public static int reviewType4 = 4;
    public static int reviewType5 = 5;
    public static int reviewType6 = 6;
    public static int reviewType7 = 7;
    public static int reviewType9 = 9;
    public static int reviewType10 = 10;
    public static int reviewType11 = 11;
    public static int reviewType12 = 12;
    public static int reviewType13 = 13;
    public static int reviewType14 = 14;
    public static int reviewType15 = 15;
    public static int reviewType16 = 16;
    public static int reviewType17 = 17;
    public static int reviewType18 = 18;
    public static int reviewType19 = 19;
    public static int reviewSort1 = 1;
    public static int reviewSort2 = 2;
    public static int reviewSort3 = 3;
    public static int reviewSort4 = 4;
    public static int reviewSort5 = 5;
    public static int reviewSort6 = 6;
    public static int reviewSort7 = 7;
    public static int reviewSort8 = 8;

	/**
	 * Deletes the cached row that matches both guid and shareId. Because errors are only printed,
	 * callers cannot tell whether the delete happened.
	 */
	public final void deleteCachedShare(String guid, String shareId) {
		try {
			cache.deleteByGuid(guid, shareId);
		} catch (DatabaseException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Passes paramInt as a decimal string (2 becomes "2") to loadShared and returns its result. It
	 * returns null if loadShared throws, so callers must handle null.
	 */
	public final Object[] loadCachedReviews(String paramString, int paramInt) {
		Object[] arrayOfObject = null;
		try {
			arrayOfObject = cache.loadShared(paramString, String.valueOf(paramInt));
		} catch (DatabaseException ex) {
			ex.printStackTrace();
		}
		return arrayOfObject;
	}

	/**
	 * Returns a two-slot array: [0] an ArrayList of SharedItem and [1] the Integer total.
	 * paramInt3 == 0 selects getShares, and any other value selects getLikePostcards. paramInt1
	 * and paramInt2 are passed through, and paramInt1 also keys the cache write.
	 */
	public final Object[] fetchReviews(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3)
			throws CodedException {
		Object[] arrayOfObject = new Object[2];
		HttpResult body;
		if(paramInt3 == 0) {
			body = reviewService.getShares(paramString1, paramString2, paramInt1, paramInt2);
		} else {
			body = reviewService.getLikePostcards(paramString1, paramString2, paramInt1, paramInt2);
		}
		getBodyOrThrow(body);
		String json = body.getBody();
		Logger.info(json);
		ArrayList localArrayList = new ArrayList();
		try {
			JSONObject jsonObject = parseResponse(json);
			// isNull is true for an absent key as well as a JSON null. In either case both slots
			// stay null rather than holding an empty list and zero.
			if (!jsonObject.isNull("data")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// total is required and is read before the loop, so if it is missing the fetch
				// fails before any item is built.
				arrayOfObject[1] = jsonObject.getInt("total");
				int num = jsonArray.length();
				Logger.debug("N" + num);
				for (int i = 0; i < num; i++) {
					SharedItem sharedItem = new SharedItem();
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					sharedItem.setCreateTime(jsonObject2.getString("create_time"));
					sharedItem.setMid(jsonObject2.getString("mID"));
					sharedItem.setText(jsonObject2.getString("text"));
					sharedItem.setPicStyle(jsonObject2.getString("pic_style"));
					sharedItem.setLikeCount(jsonObject2.getString("like_count"));
					sharedItem.setCommentCount(jsonObject2.getString("comment_count"));
					sharedItem.setScore(jsonObject2.getString("score"));
					sharedItem.setMiddlePic(jsonObject2.getString("bmiddle_pic"));
					sharedItem.setType(jsonObject2.getString("type"));
					sharedItem.setFrom(jsonObject2.getString("from"));

					// The four fields below and store are optional; when a key is missing or null,
					// its setter is simply not called. The ten fields above are required, and a
					// missing one throws JSONException and fails the whole fetch.
					if (!jsonObject2.isNull("taste")) {
						sharedItem.setTaste(jsonObject2.getString("taste"));
					}
					if (!jsonObject2.isNull("enviroment")) {
						sharedItem.setEnvironment(jsonObject2.getString("enviroment"));
					}
					if (!jsonObject2.isNull("sevice")) {
						sharedItem.setService(jsonObject2.getString("sevice"));
					}
					if (!jsonObject2.isNull("average")) {
						sharedItem.setAverage(jsonObject2.getString("average"));
					}
					if (!jsonObject2.isNull("store")) {
						JSONObject jsonObject3 = jsonObject2.getJSONObject("store");
						sharedItem.setStoreId(jsonObject3.getString("id"));
						sharedItem.setStoreName(jsonObject3.getString("name"));
						sharedItem.setCityName(jsonObject3.getString("cityName"));
					}
					// Only the first two comments are kept on the item
					JSONArray jsonArray2 = jsonObject2.getJSONArray("comments");
					// The comments array itself is required. With three entries, j=0 and j=1 fill
					// the first and second slots and leave visibleComments at 2, while j=2 is
					// fetched but unused. With an empty array, visibleComments is never set.
					int numEx = jsonArray2.length();
					for (int j = 0; j < numEx; j++) {
						JSONObject jsonObject4 = jsonArray2.getJSONObject(j);
						if (j == 0) {
							sharedItem.setFirstCommentText(jsonObject4.getString("comment_text"));
							sharedItem.setFirstCommentUser(jsonObject4.getString("userName"));
							sharedItem.setFirstCommentTime(jsonObject4.getString("create_time"));
							sharedItem.setVisibleComments(1);
						}
						if (j == 1) {
							sharedItem.setSecondCommentText(jsonObject4.getString("comment_text"));
							sharedItem.setSecondCommentUser(jsonObject4.getString("userName"));
							sharedItem.setSecondCommentTime(jsonObject4.getString("create_time"));
							sharedItem.setVisibleComments(2);
						}
					}
					localArrayList.add(sharedItem);
				}
				arrayOfObject[0] = localArrayList;
				// Cache the list when it belongs to the stored guid and paramString2 is empty
				if (paramString2.equals("") && paramString1.equals(UserSession.getGuid())) {
					cache.replaceAll(localArrayList, String.valueOf(paramInt1));
				}
			}
		} catch (JSONException jsonException) {
			throw new CodedException();
		} catch (DatabaseException optional) {
			optional.printStackTrace();
		}

		return arrayOfObject;
	}
}
