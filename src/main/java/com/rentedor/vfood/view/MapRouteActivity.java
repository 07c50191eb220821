/*
 * Shows one merchant on a Baidu map next to the user's position and can plan a driving route
 * between them. onCreate reads the merchant from the intent and the last stored position from
 * UserSession, and converts both with the same fromGcjToBaidu then bundleDecode pair used for the
 * live fix, so every point shares one coordinate system. showLocation frames whichever points are
 * known; when there is no live fix it posts message 0 to handler after 200 ms, and onPause cancels
 * those messages. A route click starts a driving search, and showRoute replaces all overlays with
 * the first route in routeResult.
 */
package com.rentedor.vfood.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.widget.MapLocationOverlay;

public class MapRouteActivity extends MapActivity implements View.OnClickListener {
	
	private Button routeButton, phoneButton, backButton,rightButton;
	private LinearLayout locationLayout;
	private TextView nameText, addressText, phoneText;
	private String phoneNumber;
	/**
	 * merchantPoint stays null when the merchant has no coordinates; savedPoint stays null when
	 * either stored value is empty. Both are already in map coordinates.
	 */
	GeoPoint merchantPoint, savedPoint;
	private MapEntity merchantInfo;
	MapView mapView;
	MyLocationOverlay myLocationOverlay;
	ProgressDialog progressDialog;
	private MKSearch search;
	/**
	 * Read by showRoute; onResume posts message 1 only while this is still null.
	 */
	MKDrivingRouteResult routeResult;

	
	/**
	 * The span is 1.8 times the gap on each axis, which leaves a margin around both points. For
	 * example, latitudes 39900000 and 39910000 (E6) give a latitude span of 18000 and a center
	 * latitude of 39905000.
	 */
	final void zoomToFitPoints(GeoPoint p1, GeoPoint p2){
		MapController mc =mapView.getController();
		int latSpan = (int) (Math.abs(p1.getLatitudeE6() - p2.getLatitudeE6()) * 1.8);
		int lonSpan = (int) (Math.abs(p1.getLongitudeE6() - p2.getLongitudeE6()) * 1.8);
		mc.zoomToSpan(latSpan, lonSpan);
		// Any running animation is stopped first, so the animateTo below starts from a still map.
		mc.stopAnimation(true);
		GeoPoint center = new GeoPoint((p1.getLatitudeE6() + p2.getLatitudeE6()) / 2, (p1.getLongitudeE6() + p2.getLongitudeE6()) / 2);
		mc.animateTo(center);
	}
	
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	// 根据当前位置和商家位置调整地图；当前位置尚未获取时稍后重试
	void showLocation(boolean centerOnFallback) {
		// getMyLocation is null until the overlay has a fix. The branches handle both points
		// known, only the user known, and no fix.
		GeoPoint myPoint = myLocationOverlay.getMyLocation();
		if (merchantPoint != null && myPoint != null) {
			// The live fix goes through the same two conversions as merchantPoint, so the two
			// points can be fitted on one map.
			GeoPoint point = CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(myPoint));
			zoomToFitPoints(merchantPoint, point);
		} else if (myPoint != null) {
			GeoPoint point = CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(myPoint));
			mapView.getController().setCenter(point);
			mapView.getController().setZoom(15);
		} else {
			// With no fix, each call queues one message 0. Meanwhile the map uses the stored
			// session position or the merchant.
			handler.sendEmptyMessageDelayed(0, 200L);
			if (savedPoint != null) {
				if (merchantPoint != null) {
					zoomToFitPoints(merchantPoint, savedPoint);
				} else if (centerOnFallback) {
					mapView.getController().setCenter(savedPoint);
				}
			} else if (merchantPoint != null && centerOnFallback) {
				mapView.getController().setCenter(merchantPoint);
			}
		}
	}
	
	/**
	 * Requires routeResult to hold at least one plan that has at least one route. Pending message
	 * 0 is removed first, so it is not handled after the route is drawn.
	 */
	void showRoute() {
		handler.removeMessages(0);
		RouteOverlay routeOverlay = new RouteOverlay(this, mapView);
		routeOverlay.setData(routeResult.getPlan(0).getRoute(0));
		// Clearing removes every overlay, including the location overlay and the merchant marker
		// added in onCreate, so only the route remains.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(routeOverlay);
		mapView.invalidate();
		mapView.getController().animateTo(routeResult.getStart().pt);
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.route://查看路线
			// A route needs a live fix; without one the user is told the position is still being
			// fetched and no search runs.
			GeoPoint myPoint = myLocationOverlay.getMyLocation();
			if (myPoint == null) {
				ToastUtil.showShort("正在获取当前位置");
				return;
			}
			// The dialog is built once and reused across clicks. Because it is cancelable, the
			// user can dismiss it while the search runs.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在获取行车路线");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
			}
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			MKPlanNode start = new MKPlanNode();
			GeoPoint bdMyPoint = CoordinateConvert.fromGcjToBaidu(myPoint);
			start.pt = CoordinateConvert.bundleDecode(bdMyPoint);
			MKPlanNode end = new MKPlanNode();
			// merchantPoint is non-null here, because onCreate disables the route button when the
			// merchant has no coordinates.
			end.pt = merchantPoint;
			
			search.setDrivingPolicy(1);//设置驾乘路线规划策略
			search.drivingSearch(null, start, null, end);//根据起点、终点规划驾车路线
			
			break;
			
		case R.id.phone:
			// ACTION_DIAL only fills in the dialer. The button is disabled in onCreate when the
			// number is empty or is the text "null".
			Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
			startActivity(it);
			break;	
			
		case R.id.Linearlayout:
			if(merchantPoint != null){
				mapView.getController().animateTo(merchantPoint); 
			}
			break;
		case R.id.btn_back:
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_route);
		
		// The shared manager is started before initMapActivity; onPause and onResume stop and
		// start this same instance.
		BMapManager mapManager = MyApplication.getInstance().getBMapManager();
		mapManager.start();
		super.initMapActivity(mapManager);
		
		// Without merchant data the activity closes at once and skips all view setup.
		merchantInfo = (MapEntity) getIntent().getExtras().getParcelable("MERCHANT_INFO");
		if (merchantInfo == null) {
			ToastUtil.showShort("没有商家信息");
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return;
		}
		
		routeButton = (Button) findViewById(R.id.route);
		phoneButton = (Button) findViewById(R.id.phone);
		backButton= (Button)findViewById(R.id.btn_back);
		rightButton= (Button)findViewById(R.id.btn_right);
		locationLayout= (LinearLayout)findViewById(R.id.Linearlayout);
		nameText = (TextView) findViewById(R.id.name_txt);
		addressText = (TextView) findViewById(R.id.address_txt);
		phoneText = (TextView) findViewById(R.id.phone_txt);
		rightButton.setVisibility(View.INVISIBLE);
		
		routeButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setDoubleClickZooming(false);
		mapView.setBuiltInZoomControls(true);//缩放条
		
		myLocationOverlay = new MapLocationOverlay(this, mapView);
		mapView.getOverlays().add(myLocationOverlay);
		
		String name = merchantInfo.getString(2);//名字
		String address = merchantInfo.getString(3);//地址
		if (TextUtils.isEmpty(address)) {
			address = "暂无";
		}
		
		phoneNumber = merchantInfo.getString(4);//电话
		if (TextUtils.isEmpty(phoneNumber) || "null".equals(phoneNumber)) {
			phoneButton.setEnabled(false);
			phoneText.setText("暂无");
		} else {
			phoneText.setText(phoneNumber);
		}
		nameText.setText(name);
		addressText.setText(address);
		
		
		
		// Index 8 is read as latitude and index 7 as longitude, and both are required. Otherwise
		// the merchant block is hidden and routing is disabled.
		if (merchantInfo.hasValue(8) && merchantInfo.hasValue(7)) {
			
			// Degrees are scaled to the integer E6 form that GeoPoint takes and then truncated by
			// the cast, e.g. 31.2304567 becomes 31230456.
			double latitude = merchantInfo.getDouble(8) * 1E6;
			double longitude = merchantInfo.getDouble(7) * 1E6;
			
			merchantPoint = new GeoPoint((int) latitude, (int) longitude);//传入的是经纬度
			
			//百度地图经纬度转换
			merchantPoint = CoordinateConvert.fromGcjToBaidu(merchantPoint);//转化成百度地图坐标系的经纬度
			merchantPoint = CoordinateConvert.bundleDecode(merchantPoint);
			
	        Drawable marker = getResources().getDrawable(R.drawable.footmark);
	        marker.setBounds(-marker.getIntrinsicWidth() / 2, -marker.getIntrinsicHeight() / 2, marker.getIntrinsicWidth() / 2, marker.getIntrinsicHeight() / 2);//以图标中心为锚点
	        RouteOverlay2 merchantOverlay2 = new RouteOverlay2(this, marker, merchantPoint, address);
	        mapView.getOverlays().add(merchantOverlay2);
			
		} else {
			ToastUtil.showShort(getResources().getString(R.string.no_mer_detail_info));
			locationLayout.setVisibility(View.GONE);
			routeButton.setEnabled(false);
			
		}
		
		String lat = UserSession.getLat();
		String lon = UserSession.getLon();

		if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {

				// Double.valueOf throws NumberFormatException if the stored text is not a number.
				// For example, lat "31.23" becomes 31230000 before conversion.
				savedPoint = new GeoPoint((int) (Double.valueOf(lat) * 1E6), (int) (Double.valueOf(lon) * 1E6));
				savedPoint = CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(savedPoint));//经纬度
				
		}
		
		//search
		search = new MKSearch();
		search.init(mapManager, new MapRouteSearchListener(this));
	}
	
	/**
	 * Created when the activity instance is constructed, so it exists before onCreate and before
	 * any message is posted.
	 */
	Handler handler = new MapRouteHandler(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.pause(this);
		// Pausing stops the shared manager and location updates, and removing message 0 ends the
		// delayed retries while the map is not visible.
		MyApplication.getInstance().getBMapManager().stop();
		Log.d("GPSTEST", " M BMMAP stop");
		myLocationOverlay.disableMyLocation();
		handler.removeMessages(0);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.resume(this);
		MyApplication.getInstance().getBMapManager().start();
		Log.d("GPSTEST", " M BMMAP sart");
		myLocationOverlay.enableMyLocation();
		
		// After each resume, message 1 is posted 100 ms later, but only while routeResult is null.
		if(routeResult == null){
			handler.sendEmptyMessageDelayed(1, 100);
		}
	}

}
