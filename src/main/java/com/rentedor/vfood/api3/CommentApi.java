/*
 * Loads a typed, paged list of comments, either from the commentStore cache or from the server
 * through commentRequest. Each JSON record becomes a MapEntity with numeric keys. After a
 * successful parse, fetchComments overwrites the cache for that type, so a later
 * loadCachedComments(type) returns the same entities without a network call.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentApi extends BaseApi {
	
	private com.rentedor.vfood.api2.MessageApi commentRequest = new com.rentedor.vfood.api2.MessageApi();
	private com.rentedor.vfood.db.schema.CategoryStore commentStore = com.rentedor.vfood.db.schema.CategoryStore.getInstance();
	
	/**
	 * The cache query returns a two-slot array, [0] the entity list and [1] the Integer total. Any
	 * failure, including a bad cast, is swallowed and an empty PagedResult is returned, so callers
	 * cannot tell an empty cache from a failed read.
	 */
	public final PagedResult loadCachedComments(int type) {
		PagedResult paged = new PagedResult();
		try {
			Object[] cacheComments = commentStore.query(String.valueOf(type));
			paged.setTotal((Integer) cacheComments[1]);
			ArrayList<MapEntity> comments = (ArrayList<MapEntity>) cacheComments[0];
			paged.setItems(comments);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paged;
	}

	public final PagedResult fetchComments(int type, int idx) throws CodedException {
		PagedResult paged = new PagedResult();
		HttpResult res = commentRequest.getMessages(String.valueOf(type), String.valueOf(idx));
		getBodyOrThrow(res);
		String tmp = res.getBody();
		Logger.debug(tmp);
		// Entities are appended straight into paged's own list. The returned result and the cached
		// list are therefore the same object.
		List<MapEntity> comments = paged.getItems();
		try {
			JSONObject obj = parseResponse(tmp);
			JSONArray ja = obj.getJSONArray("data");
			paged.setTotal(obj.getInt("total"));
			for (int i = 0, j = ja.length(); i < j; i++) {
				obj = ja.getJSONObject(i);
				MapEntity comment = new MapEntity();
				
				// Key layout: 0 creator name, 1 comment, 2 type as text, 3 create time, 4 creator
				// id, 5 message, 6 postcard, 7 avatar URL, 8 mID, 9 type as int, 10 raw
				// postcardInfo. One missing key aborts the whole page.
				comment.put(4, obj.getString("create_user"));
				
				comment.put(0, obj.getString("create_name"));
			
				comment.put(1, obj.getString("comment"));
				
				comment.put(3, obj.getString("create_time"));	
				
				comment.put(2, obj.getString("type"));
				
				comment.put(5, obj.getString("message"));
				
				comment.put(6, obj.getString("postcard"));

				comment.put(7, obj.getString("profile_image_url"));

				comment.put(8, obj.getString("mID"));

				comment.put(10, obj.get("postcardInfo"));

				// "type" is stored a second time as an int, so a non-numeric type fails the page
				// even though key 2 accepted it.
				comment.put(9, obj.getInt("type"));

				comments.add(comment);
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		// The save runs only after the full page has parsed, so a partial page is never cached. A
		// failed save is only printed, and the fetched page is still returned.
		try {
			commentStore.saveAll((ArrayList<MapEntity>)comments, String.valueOf(type));
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return paged;
	}
	
}
