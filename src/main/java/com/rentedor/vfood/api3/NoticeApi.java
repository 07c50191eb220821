/*
 * Loads a typed, paged list of notices, either from the noticeStore cache or from the message
 * service. Each record becomes a MapEntity whose key 2 is a small kind code taken from the
 * optional info object. After a full parse, fetchNotices overwrites the cache for that type, which
 * loadCachedNotices(type) then reads back as a [list, total] array.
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

public final class NoticeApi extends BaseApi {
	
	private com.rentedor.vfood.api2.MessageApi noticeRequest = new com.rentedor.vfood.api2.MessageApi();
	private com.rentedor.vfood.db.schema.GroupStore noticeStore = com.rentedor.vfood.db.schema.GroupStore.getInstance();

	/**
	 * Any cache failure is swallowed and an empty PagedResult is returned.
	 */
	public final PagedResult loadCachedNotices(int type) {
		PagedResult paged = new PagedResult();
		try {
			Object[] cacheNotices = noticeStore.query(String.valueOf(type));
			paged.setTotal((Integer) cacheNotices[1]);
			ArrayList<MapEntity> notices = (ArrayList<MapEntity>) cacheNotices[0];
			paged.setItems(notices);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paged;
	}

	public final PagedResult fetchNotices(int type, int idx) throws CodedException {
		PagedResult paged = new PagedResult();
		HttpResult res = noticeRequest.getHistoryNotices(type, idx);
		getBodyOrThrow(res);
		String tmp = res.getBody();
		Logger.debug(tmp);
		List<MapEntity> notices = paged.getItems();
		try {
			JSONObject obj = parseResponse(tmp);
			JSONArray ja = obj.getJSONArray("data");
			paged.setTotal(obj.getInt("total"));
			for (int i = 0, j = ja.length(); i < j; i++) {
				obj = ja.getJSONObject(i);
				MapEntity notice = new MapEntity();
				// Keys 0 and 1 are title and content. Key 2 is "1" for gift_coupon and "2" for
				// consume_discuss, matched case-insensitively, and "0" otherwise or when info is
				// null. Keys 3 and 4 are company id and name, "" when null inside info and absent
				// when info itself is null.
				notice.put(0, obj.getString("title"));
				notice.put(1, obj.getString("content"));
				if (obj.isNull("info")) {
					notice.put(2, "0");
				} else {
					// Reusing obj for info is harmless, because each loop pass reloads it from the
					// array.
					obj = obj.getJSONObject("info");
					String info_type = obj.getString("type");
					if ("gift_coupon".equalsIgnoreCase(info_type)) {
						notice.put(2, "1");
					} else if ("consume_discuss".equalsIgnoreCase(info_type)) {
						notice.put(2, "2");
					} else {
						notice.put(2, "0");
					}
					if (obj.isNull("companyId")) {
						notice.put(3, "");
					} else {
						notice.put(3, obj.getString("companyId"));
					}
					if (obj.isNull("companyName")) {
						notice.put(4, "");
					} else {
						notice.put(4, obj.getString("companyName"));
					}
				}
				notices.add(notice);
			}
		} catch (JSONException e) {
			throw new CodedException(e);
		}
		// Saved only after the whole page parsed. A failed save is printed and the page is still
		// returned.
		try {
			noticeStore.saveAll((ArrayList<MapEntity>) notices, String.valueOf(type));
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return paged;
	}

}
