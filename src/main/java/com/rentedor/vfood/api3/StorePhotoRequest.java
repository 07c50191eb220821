/*
 * Fetches one page of photos filtered by store and user ids and converts each data element into a
 * Photo in a PagedList. Unlike most of the request classes here, this is an instance method, so
 * callers must create a StorePhotoRequest first.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.UserPhotoApi;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.Photo;

/**
 * 店铺照片请求与解析的Entity类
 *
 */
public  class StorePhotoRequest extends BaseApi {
	public PagedList getPhotoPage(String storeId, String userId, String pageNo, String pageSize) throws CodedException {
		UserPhotoApi photoApi = new UserPhotoApi();
		
		String json = getBodyOrThrow(photoApi.getUserPhotos(storeId, userId, pageNo, pageSize));
		
		Logger.b(json);
		
		try {
			JSONObject response = parseResponse(json);
			
			// total is the server's overall count; the list receives only this page's elements.
			int total = response.getInt("total");
			
			PagedList page = new PagedList();
			page.setTotal(total);
			
			// The PagedList's own list is filled in place, so page already contains the photos
			// when it is returned.
			ArrayList<Photo> list = page.getItems();
			
			JSONArray data = response.getJSONArray("data");
			
			int count = data.length();
			
			for (int i = 0; i < count; i++) {
				JSONObject node = data.getJSONObject(i);
				
				Photo photo = new Photo();
				photo.setPicId(node.getString("picID"));
				photo.setCreateTime(node.getString("create_time"));
				photo.setUserId(node.getString("userID"));
				photo.setStoreId(node.getString("storeID"));
				photo.setOriginalPic(node.getString("original_pic"));
				photo.setThumbnailPic(node.getString("thumbnail_pic"));
				// Only bmiddle_pic may be absent or null; any other missing field fails the page
				// with CodedException.
				if(!node.isNull("bmiddle_pic"))
					photo.setBmiddlePic(node.getString("bmiddle_pic"));
				list.add(photo);
			}
			
			return page;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
}
