// Stand-in for the map SDK's Overlay (not the vendor's code): a layer drawn over the map that may
// take taps.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Returns true when the tap is handled; MapView then offers it to no lower overlay. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
