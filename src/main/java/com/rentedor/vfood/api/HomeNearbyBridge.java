/*
 * Loads nearby restaurants. readHomeNearbyCache deserializes a saved HomeFollowData and falls back
 * to a shared file name when comp_id is empty. loadPage and refreshAll pack string arrays for
 * NearbyPageCallback and NearbyRefreshCallback, which call ShopSearchFetcher.searchShops. The page
 * size is fixed at 10.
 */
package com.rentedor.vfood.api;

import android.app.Activity;
import android.text.TextUtils;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.HomeFollowData;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class HomeNearbyBridge extends TaskRunner {
	
	/**
	 * 读取附近馆子的缓存
	 */
	public static HomeFollowData readHomeNearbyCache(Activity act,String comp_id) {
		String fileName = "";
		// A null or empty comp_id reads the shared homenearby_unlogin file; otherwise " 42 " maps
		// to homenearby_42.
		if (TextUtils.isEmpty(comp_id)) {
			fileName = "homenearby_unlogin";
		} else {
			fileName = "homenearby_" + comp_id.trim();
		}
		
		HomeFollowData _homeFollowdata = null;
		ObjectInputStream ois = null;
		FileInputStream is = null;
		// Start time for the duration logged on both the success path and the failure path.
		long start = System.currentTimeMillis();
		try {
			is = act.openFileInput(fileName); // 得到这个文件的流对象
			ois = new ObjectInputStream(is);
			_homeFollowdata = (HomeFollowData) ois.readObject(); // 读取对象
			ois.close();
			Logger.debug("Duration = " + (System.currentTimeMillis() - start));
			return _homeFollowdata;
		} catch (IOException e) {

		} catch (ClassNotFoundException e) {

		} catch (Exception e) {

		} finally {
			try {
				if (null != is) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
		// 读取失败时没有缓存
		Logger.debug("Duration = " + (System.currentTimeMillis() - start));
		// Reached only when reading or casting failed, since success returns inside the try.
		return null;
	}

	/**
	 * 按页加载 附近馆子
	 * 
	 * @param lat
	 * @param lng
	 * @param range
	 * @param pageIndex
	 * @param comp_id
	 * @param passidentify
	 * @param callback
	 */
	public final void loadPage(String lat, String lng, String range,
			int pageIndex, String comp_id, String passidentify,
			Callback callback) {
		// pageIndex 2 with comp_id c packs {lat, lng, range, "2", "10", c, passidentify}, the
		// order searchShops receives.
		this.execute(LOAD_PAGE_DATA, callback, new NearbyPageCallback(this),
				new String[] { lat, lng, range, String.valueOf(pageIndex), String.valueOf(10), comp_id,
				passidentify });
	}

	/**
	 * 从第一页刷新全部
	 * 
	 * @param lat
	 * @param lng
	 * @param range
	 * @param comp_id
	 * @param refreshCallback
	 */
	public final void refreshAll(String lat, String lng, String range,
			String comp_id, Callback refreshCallback) {
		// Only five values go in. NearbyRefreshCallback inserts page "1" and an empty last value,
		// giving searchShops(lat, lng, range, "1", "10", comp_id, "").
		this.execute(REFRESH_ALL, refreshCallback, new NearbyRefreshCallback(
				this), new String[] { lat, lng, range, String.valueOf(10), comp_id });
	}

	private final static String REFRESH_ALL = "refersh_all";
	private final static String LOAD_PAGE_DATA = "get_page_data";
}
