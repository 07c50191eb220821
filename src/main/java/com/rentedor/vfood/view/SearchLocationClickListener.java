/*
 * Confirms the point picked on the map. It makes the selected coordinates current, requests their
 * address from BaiduLocator, and moves the single marker overlay to them.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.rentedor.framework.util.BaiduLocator;

final class SearchLocationClickListener implements View.OnClickListener {

    final AddMerchantActivity activity;

    SearchLocationClickListener(AddMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.lat = activity.selectedLat;
        activity.lon = activity.selectedLon;
        BaiduLocator baiduLocator = new BaiduLocator();
        // Each request gets a new counter value, which is handed to its AddressLocationCallback.
        activity.requestCounter++;
        baiduLocator.requestAddress(activity.lat, activity.lon, new AddressLocationCallback(activity,
                activity.requestCounter));

        activity.popView.setVisibility(View.GONE);
        // The previous marker is removed first, so only one selected overlay stays on the map.
        if (activity.selectedOverlay != null) {
            activity.mapView.getOverlays().remove(activity.selectedOverlay);
        }
        // GeoPoint takes integer microdegrees, so 30.5 times 1E6 gives 30500000; the int cast
        // drops any fraction.
        int latitude = (int) (Double.valueOf(activity.lat) * 1E6);
        int longitude = (int) (Double.valueOf(activity.lon) * 1E6);

        GeoPoint overlayPoint = new GeoPoint(latitude, longitude);
        activity.selectedOverlay = new FootmarkOverlay(activity, activity, overlayPoint);
        activity.mapView.getOverlays().add(activity.selectedOverlay);
        activity.mapView.invalidate();
    }
}
