/*
 * Adapts BaiduLocator's GeoCallback to AddressCallback: it starts and stops one locator and
 * forwards each result, dropping the latitude and longitude. Forwarded calls stay on the locator's
 * threads, so address results arrive on the geocoding thread.
 */
package com.rentedor.framework.util;

import java.util.List;

/**
 * 定位并查询所在城市，结果交给AddressCallback；基于BaiduLocator
 */
public final class LocationResolver implements GeoCallback {

	private final AddressCallback callback;

	private final BaiduLocator locator = new BaiduLocator();

	/**
	 * @param callback 结果回调
	 */
	public LocationResolver(AddressCallback callback) {
		this.callback = callback;
	}

	public void start() {
		locator.requestLocation(this);
	}

	public void start2() {
		start();
	}

	public void stop() {
		locator.stop();
	}

	@Override
	public void onLocated() {
		callback.onLocating();
	}

	@Override
	public void onLocateFailed() {
		callback.onLocationFailed();
	}

	@Override
	public void onAddressNotFound(String lat, String lon) {
		callback.onAddressNotFound();
	}

	@Override
	public void onAddressFound(String lat, String lon, List<CityAddress> addresses) {
		callback.onAddressesFound(addresses);
	}
}
