// Stand-in for the map SDK's MapController (not the vendor's code): sets the centre and zoom of its
// MapView; moves are immediate, there is no animation.
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.refresh();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/** Clamped to MapView.MIN_ZOOM..MAX_ZOOM; returns the zoom set. */
	public int setZoom(int zoom) {
		mapView.zoom = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, zoom));
		mapView.refresh();
		return mapView.zoom;
	}

	/** Picks the largest zoom at which both spans (microdegrees) round the centre fit the view. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int w = mapView.getWidth() > 0 ? mapView.getWidth() : 256;
		int h = mapView.getHeight() > 0 ? mapView.getHeight() : 256;
		int lat = mapView.center.getLatitudeE6();
		int lon = mapView.center.getLongitudeE6();
		int zoom = MapView.MAX_ZOOM;
		while (zoom > MapView.MIN_ZOOM
				&& (Projection.worldX(lon + lonSpanE6 / 2, zoom) - Projection.worldX(lon - lonSpanE6 / 2, zoom) > w
				|| Projection.worldY(lat - latSpanE6 / 2, zoom) - Projection.worldY(lat + latSpanE6 / 2, zoom) > h)) {
			zoom--;
		}
		setZoom(zoom);
	}

	public void stopAnimation(boolean jumpToFinish) {
	}
}
