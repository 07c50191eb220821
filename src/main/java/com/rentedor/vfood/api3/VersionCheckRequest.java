/*
 * Asks the version service whether an update exists and returns a MapEntity whose keys depend on
 * the rs flag, so callers must read key 0 first.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.model.MapEntity;

import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.VersionUtil;
import com.rentedor.vfood.api2.VersionApi;

/**
 * 辅助检查版本类
 *
 */
public final class VersionCheckRequest extends BaseApi {
	private VersionApi service;
	
	public VersionCheckRequest() {
		service = new VersionApi();
	}
	
	// ---------------------------------------------------------------
	
	public final MapEntity checkVersion() throws CodedException {
		VersionUtil.getVersionName();
		HttpResult result = service.checkVersion();
		
		getBodyOrThrow(result);
		
		String json = result.getBody();
		
		Logger.b(json);
		
		try {
			// A missing data object or rs field fails with CodedException before any map is built.
			JSONObject data = parseResponse(json).getJSONObject("data");
			
			boolean rs = data.getBoolean("rs");
			MapEntity map = new MapEntity();
			map.put(Integer.valueOf(0), Boolean.valueOf(rs));
			
			// When rs is true, the map gets 1 download_url, 2 content and 5 forced as a Boolean.
			// When rs is false it gets 3 errorcode and 4 error instead. Keys from the other branch
			// are never set.
			if (rs) {
				map.put(Integer.valueOf(1), data.getString("download_url"));
				map.put(Integer.valueOf(2), data.getString("content"));
				map.put(Integer.valueOf(5), Boolean.valueOf(data.getBoolean("forced")));
			} else {
				map.put(Integer.valueOf(3), data.getString("errorcode"));
				map.put(Integer.valueOf(4), data.getString("error"));
			}
			
			return map;
		} catch (JSONException e) {
			throw new CodedException(e);
		}
	}
}
