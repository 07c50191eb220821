/*
 * Locates the device through every LocationManager provider, takes the first fix, then
 * reverse-geocodes it on a new thread and reports through GeoCallback. Location updates and the
 * timeout are delivered on the main looper. Each result path reads the callback, calls stop to
 * clear updates, timeout and callback, and only then reports. So one request yields at most one
 * locate result, and geocoding results arrive on the background thread.
 */
package com.rentedor.framework.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位工具：用系统的LocationManager定位，再用Geocoder查询地址。
 * 定位在TIMEOUT内没有结果时回调onLocateFailed；地址查询在后台线程进行
 */
public final class BaiduLocator implements LocationListener {

	/** 定位的超时时间(毫秒) */
	public static final long TIMEOUT = 20000;

	private final LocationManager manager;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The current request's receiver. It is null once stop has run, which is how late fixes are
	 * ignored.
	 */
	private GeoCallback callback;

	private final Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			GeoCallback current = callback;
			stop();
			if (current != null) {
				current.onLocateFailed();
			}
		}
	};

	public BaiduLocator() {
		manager = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 开始定位，得到位置后查询地址
	 * @param callback 结果回调
	 */
	public void requestLocation(GeoCallback callback) {
		// Ends any earlier request first, so its callback is dropped without a result.
		stop();
		this.callback = callback;
		for (String provider : manager.getAllProviders()) {
			// A minimum time and distance of 0 ask for fixes as often as each provider gives them.
			// The first fix from any provider ends the request.
			manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
		}
		handler.postDelayed(timeoutTask, TIMEOUT);
	}

	public void start(GeoCallback callback) {
		requestLocation(callback);
	}

	/**
	 * 停止定位，不再回调定位结果
	 */
	public void stop() {
		handler.removeCallbacks(timeoutTask);
		manager.removeUpdates(this);
		callback = null;
	}

	/**
	 * 在后台线程查询经纬度所在的地址
	 */
	public void requestAddress(final String lat, final String lon, final GeoCallback callback) {
		new Thread() {
			@Override
			public void run() {
				List<Address> found = null;
				try {
					found = new Geocoder(MyApplication.getContext(), Locale.CHINA).getFromLocation(
							Double.parseDouble(lat), Double.parseDouble(lon), 1);
				} catch (IOException e) {
					Logger.warn("geocoder failed: " + e.getMessage());
				}
				if (found == null || found.isEmpty()) {
					callback.onAddressNotFound(lat, lon);
					return;
				}
				List<CityAddress> addresses = new ArrayList<CityAddress>();
				for (Address item : found) {
					CityAddress address = new CityAddress();
					// Falls back to the administrative area when the locality is missing.
					address.city = item.getLocality() != null ? item.getLocality() : item.getAdminArea();
					StringBuilder detail = new StringBuilder();
					// Address lines are joined with no separator. getMaxAddressLineIndex is -1
					// when there are no lines, which gives an empty string.
					for (int i = 0; i <= item.getMaxAddressLineIndex(); i++) {
						detail.append(item.getAddressLine(i));
					}
					address.address = detail.toString();
					addresses.add(address);
				}
				callback.onAddressFound(lat, lon, addresses);
			}
		}.start();
	}

	@Override
	public void onLocationChanged(Location location) {
		GeoCallback current = callback;
		stop();
		if (current != null) {
			current.onLocated();
			requestAddress(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), current);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
