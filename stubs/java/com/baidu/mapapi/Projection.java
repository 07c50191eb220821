// Stand-in for the map SDK's Projection (not the vendor's code): Web-Mercator conversion between a
// GeoPoint and view pixels, at 256 * 2^zoom pixels round the world, the centre in the view's middle.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	static double worldX(int lonE6, int zoom) {
		return (lonE6 / 1E6 / 360.0 + 0.5) * (256 << zoom);
	}

	static double worldY(int latE6, int zoom) {
		double phi = Math.toRadians(latE6 / 1E6);
		return (0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI)) * (256 << zoom);
	}

	/** Fills out (or a new Point when it is null) with the point's pixel position and returns it. */
	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint c = mapView.center;
		int zoom = mapView.zoom;
		out.x = (int) Math.round(worldX(in.getLongitudeE6(), zoom) - worldX(c.getLongitudeE6(), zoom) + mapView.getWidth() / 2.0);
		out.y = (int) Math.round(worldY(in.getLatitudeE6(), zoom) - worldY(c.getLatitudeE6(), zoom) + mapView.getHeight() / 2.0);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mapView.center;
		int zoom = mapView.zoom;
		double size = 256 << zoom;
		double wx = worldX(c.getLongitudeE6(), zoom) + x - mapView.getWidth() / 2.0;
		double wy = worldY(c.getLatitudeE6(), zoom) + y - mapView.getHeight() / 2.0;
		double lon = (wx / size - 0.5) * 360.0;
		double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - wy / size) * 2 * Math.PI)) - Math.PI / 2);
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}
}
