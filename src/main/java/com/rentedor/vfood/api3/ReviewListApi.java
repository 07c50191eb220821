/*
 * Fetches one page of store postcards through StorePostcardListApi and builds a PagedList of
 * ProductEntity objects together with the reply's total. Entry fields go into setters by a fixed
 * pairing that does not follow the setter names: for example the user's profile_image_url goes
 * into setName and the user's name into setBrand. Any code that reads these entities must use the
 * same pairing.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.StorePostcardListApi;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.ProductEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReviewListApi extends BaseApi {
	private StorePostcardListApi service = new StorePostcardListApi();

	public final PagedList fetchReviewList(String paramString1, String paramString2, String paramString3)
			throws CodedException {
		PagedList pagedList = new PagedList();
		ArrayList items = new ArrayList();
		// The empty list is attached first, and items are added to it in place as the loop runs.
		pagedList.setItems(items);
		HttpResult body = StorePostcardListApi.getStorePostcards(paramString1, paramString2, paramString3);
		String json = getBodyOrThrow(body);
		Logger.info(json);
		try {
			JSONObject jsonObject = parseResponse(json);
			JSONArray data = jsonObject.getJSONArray("data");
			// Both data and total are required. If either is absent, JSONException is printed and
			// rethrown as CodedException.
			pagedList.setTotal(jsonObject.getInt("total"));
			for (int i = 0; i < data.length(); i++) {
				ProductEntity product = new ProductEntity();
				JSONObject jsonObject2 = data.getJSONObject(i);
				JSONObject user = jsonObject2.getJSONObject("user");
				product.setName(user.getString("profile_image_url"));
				product.setBrand(user.getString("name"));
				product.setModel(jsonObject2.getString("mID"));
				product.setCategory(jsonObject2.getString("create_time"));
				product.setDescription(jsonObject2.getString("text"));
				// score arrives as a string and is parsed, so "4.5" becomes 4.5f. A non-numeric
				// string throws NumberFormatException, which the JSONException handler does not
				// catch.
				product.setPrice(Float.parseFloat(jsonObject2.getString("score")));
				product.setCover(jsonObject2.getString("picID"));
				product.setThumbnail(jsonObject2.getString("original_pic"));
				product.setTags(jsonObject2.getString("comment_count"));
				product.setImage(jsonObject2.getString("like_count"));
				product.setDetail(jsonObject2.getString("from"));
				// average is the only optional field; when it is missing or null, the code is left
				// unset.
				if (!jsonObject2.isNull("average")) {
					product.setCode(jsonObject2.getString("average"));
				}
				items.add(product);
			}
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
			throw new CodedException(jsonException);
		}
		return pagedList;
	}
}
