/*
 * Loads a typed, paged timeline, either from the timelineStore cache or from the message service's
 * getCommentsFromWeibo call. Each record is flattened into a MapEntity from its top-level fields
 * plus its nested user and status objects. After a full parse, fetchTimeline overwrites the cache
 * for that type, which loadCachedTimeline(type) reads back as a [list, total] array.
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

public final class TimelineApi extends BaseApi {
	
	private com.rentedor.vfood.api2.MessageApi timelineRequest = new com.rentedor.vfood.api2.MessageApi();
	private com.rentedor.vfood.db.schema.ShopStore timelineStore = com.rentedor.vfood.db.schema.ShopStore.getInstance();

	/**
	 * Any cache failure is swallowed and an empty PagedResult is returned.
	 */
	public final PagedResult loadCachedTimeline(int type) {
		PagedResult paged = new PagedResult();
		try {
			Object [] tmps = timelineStore.query(String.valueOf(type));
			paged.setTotal((Integer)tmps[1]);
			ArrayList<MapEntity> cacheTimeline = (ArrayList<MapEntity>) tmps[0];
			paged.setItems(cacheTimeline);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paged;
	}
	
	public final PagedResult fetchTimeline(int type, int idx) throws CodedException {
		HttpResult res = timelineRequest.getCommentsFromWeibo(String.valueOf(type), String.valueOf(idx));
		PagedResult paged = new PagedResult();
		getBodyOrThrow(res);
		String tmp = res.getBody();
		Logger.debug(tmp);
		List<MapEntity> timelines = paged.getItems();
		try {
			JSONObject obj = parseResponse(tmp);
			JSONArray ja = obj.getJSONArray("data");
			paged.setTotal(obj.getInt("total"));
			for (int i = 0, j = ja.length(); i < j; i++) {
				obj = ja.getJSONObject(i);
				MapEntity timeline = new MapEntity();
				// obj.get stores raw JSON values, which may be numbers or JSONObject.NULL rather
				// than strings. Key layout: 0 user name, 1 text, 2 status text, 4 created_at, 5
				// avatar, 6 postcardID, 7 status mid, 8 cid, 9 postcardInfo. Key 3 is never set.
				timeline.put(4, obj.get("created_at"));
				timeline.put(1, obj.get("text"));
				timeline.put(6, obj.get("postcardID"));
				timeline.put(8, obj.get("cid"));
				timeline.put(9, obj.get("postcardInfo"));
				// user and status must both be objects; if either is missing, the whole page
				// fails.
				JSONObject user = obj.getJSONObject("user");
				timeline.put(0, user.getString("name"));
				timeline.put(5, user.getString("profile_image_url"));
				JSONObject status = obj.getJSONObject("status");
				timeline.put(2, status.getString("text"));
				timeline.put(7, status.get("mid"));
				timelines.add(timeline);
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		try {
			// A failed save is only printed, and the fetched page is still returned.
			timelineStore.saveAll((ArrayList<MapEntity>)timelines, String.valueOf(type));
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return paged;
	}

}
