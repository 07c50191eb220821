package com.rentedor.framework.util;

import java.util.List;

/**
 * LocationResolver的结果回调，可能在后台线程调用
 */
public interface AddressCallback {

	/**
	 * 已得到位置，开始查询地址
	 */
	void onLocating();

	/**
	 * 定位失败或超时
	 */
	void onLocationFailed();

	/**
	 * 没有查到地址
	 */
	void onAddressNotFound();

	/**
	 * @param addresses 查到的地址(CityAddress)，至少一个
	 */
	void onAddressesFound(List<CityAddress> addresses);
}
