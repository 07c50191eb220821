package com.rentedor.framework.util;

import java.util.List;

/**
 * BaiduLocator定位及地址查询的结果回调，可能在后台线程调用
 */
public interface GeoCallback {

	/**
	 * 已得到位置，开始查询地址
	 */
	void onLocated();

	/**
	 * 定位失败或超时
	 */
	void onLocateFailed();

	/**
	 * 没有查到该位置的地址
	 * @param lat 纬度
	 * @param lon 经度
	 */
	void onAddressNotFound(String lat, String lon);

	/**
	 * 查到该位置的地址
	 * @param lat 纬度
	 * @param lon 经度
	 * @param addresses 地址，至少一个
	 */
	void onAddressFound(String lat, String lon, List<CityAddress> addresses);
}
