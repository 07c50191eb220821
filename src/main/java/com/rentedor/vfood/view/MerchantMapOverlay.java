/*
 * Map overlay for AddMerchantActivity. On a tap it moves the activity's popup bubble to the tapped
 * point, pans the map there, and stores the location in selectedLat and selectedLon as
 * decimal-degree strings.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.rentedor.framework.util.Logger;

final class MerchantMapOverlay extends Overlay {
	final AddMerchantActivity activity;

	MerchantMapOverlay( AddMerchantActivity activity ) {
		
		this.activity = activity;
	}

	@Override
	public final boolean onTap( final GeoPoint geoPoint, final MapView mapView ) {
		// 更新气泡位置, 使气泡显示出来
		mapView.updateViewLayout( this.activity.popView, new MapView.LayoutParams( MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geoPoint,
				MapView.LayoutParams.BOTTOM_CENTER));

		this.activity.popView.setVisibility( View.VISIBLE );
		// 控制中心平移
		mapView.getController().animateTo( geoPoint );
		Logger.debug(geoPoint.toString());

		GeoPoint sourcePoint = geoPoint;
		final GeoPoint destPoint = CoordinateConvert.bundleDecode( CoordinateConvert.fromGcjToBaidu( sourcePoint ) );

		// The offset that the fromGcjToBaidu conversion would add is subtracted from the tapped
		// point, applying the conversion in reverse; a latitude shift of +6000, for example, turns
		// 39915000 into 39909000.
		int latDiff = destPoint.getLatitudeE6() - sourcePoint.getLatitudeE6();
		int lonDiff = destPoint.getLongitudeE6() - sourcePoint.getLongitudeE6();

		int lat = geoPoint.getLatitudeE6() - latDiff;
		int lon = geoPoint.getLongitudeE6() - lonDiff;
		
		// 传往活动页的值
		this.activity.selectedLat = String.valueOf( lat * 1.0 / 1E6 );
		this.activity.selectedLon = String.valueOf( lon * 1.0 / 1E6 );

		return super.onTap( geoPoint, mapView );
	}
}
