/*
 * Receives Baidu map search results for the route screen. Only the driving-route callback does
 * anything; every other result type is ignored. That callback closes the progress dialog, then
 * either shows a toast when the search failed or stores the route on the activity and asks it to
 * draw the route.
 */
package com.rentedor.vfood.view;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.rentedor.framework.util.ToastUtil;

final class MapRouteSearchListener implements MKSearchListener {

	final MapRouteActivity activity;

	MapRouteSearchListener(MapRouteActivity activity) {
		this.activity = activity;
	}

	/**
	 * MKSearchListener requires these empty handlers; results of these kinds are discarded.
	 */
	@Override
	public void onGetAddrResult(MKAddrInfo info, int errorCode) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int errorCode) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int errorCode) {
		activity.dismissProgressDialog();
		// A nonzero errorCode or a null result counts as failure. No route is stored then, so any
		// earlier routeResult stays.
		if(errorCode != 0 || result == null) {
			ToastUtil.showShort("无法获取行车路线");
		} else {
			// The route is set before showRoute is called.
			activity.routeResult = result;
			activity.showRoute();
		}
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int arg1, int arg2) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int arg1) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int errorCode) {
	}

}
