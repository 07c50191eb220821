/*
 * Loads the home follow feed. readHomeFollowCache deserializes a saved HomeFollowData for each
 * company id. loadPage and refreshAll pack string arrays for FollowPageCallback and
 * FollowRefreshCallback, which query a NearbyShopsFetcher. The page size is fixed at 10.
 */
package com.rentedor.vfood.api;

import android.app.Activity;
import android.text.TextUtils;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.entity.HomeFollowData;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class HomeFollowBridge extends TaskRunner {
	
	/**
	 * 读取首页关注的缓存
	 */
	public static HomeFollowData readHomeFollowCache(Activity act,String comp_id) {
		// TextUtils.isEmpty is true for null or "", so no file is opened without an id.
		if (TextUtils.isEmpty(comp_id)) {
			return null;
		}
		// Trimming puts " 42 " and "42" on the same file, homefollow_42.
		String fileName = "homefollow_"+ comp_id.trim();
		HomeFollowData _homeFollowdata = null;
		ObjectInputStream ois = null;
		FileInputStream is = null;
		try {
			is = act.openFileInput(fileName); // 得到这个文件的流对象
			ois = new ObjectInputStream(is);
			// A stored object of another type throws ClassCastException, which the Exception
			// branch catches; every failure path returns null, meaning no cache.
			_homeFollowdata = (HomeFollowData) ois.readObject(); // 读取对象
			ois.close();
			return _homeFollowdata;
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (null != is) {
					is.close();
				}
			} catch (IOException e) {}
		}
	}

	public HomeFollowBridge() {
	}

	/**
	 * 按页加载 首页关注
	 * 
	 * @param pageIndex
	 * @param userid
	 * @param locationId
	 * @param callback
	 */
	public final void loadPage(int pageIndex, String userid, String locationId,
			Callback callback) {
		// pageIndex 3 packs {"3", "10", userid, locationId}.
		this.execute(LOAD_PAGE_DATA, callback, new FollowPageCallback(this),
				new String[] { String.valueOf(pageIndex), String.valueOf(10), userid,
				locationId });
	}

	/**
	 * 从第一页刷新全部
	 * 
	 * @param userid
	 * @param refreshCallback
	 */
	public final void refreshAll(String userid, Callback refreshCallback) {
		this.execute(REFRESH_ALL, refreshCallback, new FollowRefreshCallback(
				this), new String[] { "1", String.valueOf(10), userid });
	}

	private final static String REFRESH_ALL = "refersh_all";
	private final static String LOAD_PAGE_DATA = "get_page_data";
}
