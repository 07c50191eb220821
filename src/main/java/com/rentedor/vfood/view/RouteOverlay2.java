/*
 * Map overlay holding one marker at the route's start point, with the address name as the item's
 * snippet. The constructor fills the item list and then calls populate, after which the Baidu
 * overlay reads items through size and createItem. Tapping the marker gives it focus.
 */
package com.rentedor.vfood.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

final class RouteOverlay2 extends ItemizedOverlay {
	
	final MapRouteActivity activity;
	private Drawable marker;
	/**
	 * A raw list of OverlayItem; createItem and onTap cast entries back, so only OverlayItem may
	 * be added.
	 */
	private List overlayItems = new ArrayList();

	public RouteOverlay2(MapRouteActivity activity, Drawable marker, GeoPoint startPt, String addrName) {
		super(boundCenterBottom(marker));
		this.activity = activity;
		this.marker = marker;
		overlayItems.add(new OverlayItem(startPt, "", addrName));
		// populate must follow the add, or the overlay would not know the item exists.
		populate();
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		return (OverlayItem) overlayItems.get(i);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(marker);
	}
	
	@Override
	protected boolean onTap(int index) {
		// Returning true marks the tap as handled.
		setFocus((OverlayItem) overlayItems.get(index));
		return true;
	}

	@Override
	public int size() {
		return overlayItems.size();
	}	

}
