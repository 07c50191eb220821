// Stand-in for the map SDK's CoordinateConvert (not the vendor's code): GCJ-02 to BD-09 by the
// public conversion formula; both methods take and return a GeoPoint.
package com.baidu.mapapi;

public class CoordinateConvert {
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	public static GeoPoint fromGcjToBaidu(GeoPoint gcj) {
		double x = gcj.getLongitudeE6() / 1E6, y = gcj.getLatitudeE6() / 1E6;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		double lon = z * Math.cos(theta) + 0.0065;
		double lat = z * Math.sin(theta) + 0.006;
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}

	/** The point from fromGcjToBaidu is already plain, so it is handed back as it is. */
	public static GeoPoint bundleDecode(GeoPoint point) {
		return point;
	}
}
