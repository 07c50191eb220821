package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class ShareBridge extends TaskRunner {
	/**
	 * 分享
	 * @param cityId 城市ID
	 * @param page 当前页
	 * @param pageSize 页面容量
	 * @param guid GUID
	 * @param session 会话密钥
	 * @param callback 调用对象
	 */
	public final void shareWithDetail(int cityId, int page, int pageSize, String guid, String session, Callback callback) {
		// Task keys in this class are strings; four methods share the key "1".
		final String taskKey = "1";
		final Job action = new ShareWithDetailAction(this);
		// Ints travel as decimal text and are parsed back with Integer.valueOf in
		// ShareWithDetailAction.
		final String[] params = { String.valueOf(cityId), String.valueOf(page), String.valueOf(pageSize), guid, session };
		execute(taskKey, callback, action, params);
	}
	
	/**
	 * 分享列表-获取
	 * @param latitude 维度
	 * @param longitude 经度
	 * @param guid GUID
	 * @param session 会话密钥
	 * @param callback 调用对象
	 */
	public final void shareQuery(int latitude, int longitude, String guid, String session, Callback callback) {
		final String taskKey = "1";
		final Job action = new ShareQueryAction(this);
		final String[] params = { String.valueOf(latitude), String.valueOf(longitude), guid, session };
		execute(taskKey, callback, action, params);
	}
	
	/**
	 * 分享列表(分页加载)
	 * @param guid GUID
	 * @param session 会话密钥
	 * @param couponId 优惠券ID
	 * @param orderByDistance 是否距离降序排序
	 * @param callback 调用对象
	 */
	public final void shareListPaged(String guid, String session, int couponId, int orderByDistance, Callback callback) {
		final String taskKey = "1";
		final Job action = new ShareListAction(this);
		final String[] params = { guid, session, String.valueOf(couponId), String.valueOf(orderByDistance) };
		execute(taskKey, callback, action, params);
	}
	
	public final void shareTrack(String guid, String session, int eventCode, Callback callback) {
		// The key varies with the event, for example eventCode 3 gives "share_3"; eventCode itself
		// is not among the params.
		final String taskKey = "share_" + eventCode;
		final Job action = new ShareTrackAction(this);
		// Always "0"; ShareTrackAction submits it as the event result.
		final String eventResult = "0";
		final String[] params = { guid, session, eventResult };
		execute(taskKey, callback, action, params);
	}
	
	public final void shareFetch(int cityId, int pageSize, String guid, String session, Callback callback) {
		final String taskKey = "1";
		final Job action = new ShareFetchAction(this);
		final String[] params = { String.valueOf(cityId), String.valueOf(pageSize), guid, session };
		execute(taskKey, callback, action, params);
	}
}
