/*
 * Base for screens that show footmarks on a Baidu map. onCreate starts the app-wide BMapManager
 * and binds this MapActivity to it. It hides the map behind a loading text, prepares a centered
 * marker drawable and footmarkApi, runs the prepareView hook and then the abstract loadContent,
 * which a subclass uses to send its request. onPause stops and onResume restarts the shared map
 * manager. After markNeedsRestore, the next onResume applies the stored zoom and center once.
 */
package com.rentedor.vfood.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.EntryBridge;
import com.rentedor.vfood.entity.MediaEntity;

import java.util.ArrayList;

public abstract class FootmarkAvtivity extends MapActivity
{
	protected LinearLayout contentLayout = null;
	/** 地标资源**/
	protected Drawable marker;
	protected ArrayList<MediaEntity> footmarks;
	/**与服务器交互**/
	protected EntryBridge footmarkApi;
	/**页面map**/
	protected MapView mapView;
	/**onResume时恢复的地图缩放等级**/
	int zoom;
	/**onResume时恢复的地图中心坐标**/
	GeoPoint center;
	/**是否需要在onResume时恢复地图**/
	boolean needsRestore = false;
	/**密度**/
	protected float density;
	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView nameView;
	/**无数据时的提示view**/
	protected TextView emptyView;
	/**hint**/
	protected String emptyText;
	protected int pageSize;

	static void markNeedsRestore(FootmarkAvtivity avtivity)
	{
		avtivity.needsRestore = true;
	}

	/**
	 * Empty hook that runs after the map and marker are set up and before loadContent, for
	 * subclasses that add their own views.
	 */
	protected void prepareView()
	{
	}

	protected abstract void loadContent(Bundle savedInstanceState);

	@Override
	protected boolean isRouteDisplayed()
	{
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_footmark);
		BMapManager mapManager = MyApplication.getInstance().getMapManager();
		mapManager.start();
		super.initMapActivity(mapManager);
		mapView = (MapView)findViewById(R.id.footmarkview);
		mapView.setDoubleClickZooming(false);
		mapView.setBuiltInZoomControls(true);
		emptyView = (TextView)findViewById(R.id.has_no_data_layout);
		mapView.setVisibility(4);
		emptyView.setVisibility(0);
		emptyView.setText("数据加载中...");
		marker = getResources().getDrawable(R.drawable.footmark);
		// Bounds centered on the origin, so the middle of the marker sits on its point; a 40x40
		// image gets (-20, -20, 20, 20).
		marker.setBounds(
				-marker.getIntrinsicWidth() / 2,
				-marker.getIntrinsicHeight() / 2,
				marker.getIntrinsicWidth() / 2,
				marker.getIntrinsicHeight() / 2);
		footmarkApi = new EntryBridge();
		prepareView();
		// Offline, a dialog is shown but loadContent still runs; density is read only when online,
		// so it stays 0 otherwise.
		if(!SystemUtil.isNetworkAvailable())
		{
			ConfirmDialog confirmDialog = new ConfirmDialog(this);
			confirmDialog.show("没有网络连接");
		}
		else
		{
			density = getResources().getDisplayMetrics().density;
		}
		loadContent(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		if(mapView != null)
		{
			mapView.destroyDrawingCache();
		}
		footmarkApi.cancelAll();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		BMapManager mkmanager = MyApplication.getInstance().getMapManager();
		mkmanager.stop();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		BMapManager mkmanager = MyApplication.getInstance().getMapManager();
		mkmanager.start();
		super.onResume();
		if(needsRestore)
		{
			// Cleared before the restore so that each markNeedsRestore call applies the zoom and
			// center once.
			needsRestore = false;
			mapView.getController().setZoom(zoom);
			mapView.getController().setCenter(center);
		}
	}
}
