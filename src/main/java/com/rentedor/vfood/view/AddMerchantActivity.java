/*
 * Lets the user propose a new restaurant. A Baidu map shows the user's position and a marked
 * location. Two rows open an edit dialog for the name and the address, and the right button
 * submits them. The lat, lon and cityId fields are what gets checked and sent. They start from
 * saved state or from UserSession, and helper classes given this activity, such as the map
 * overlays and dialog listeners, can reach them because they are package-visible. The shared map
 * manager is started in onCreate and onResume and stopped in onPause.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.AccountBridge;
import com.rentedor.vfood.api3.UserSession;

/**
 * 提交新的商家活动
 * 
 */
public class AddMerchantActivity extends MapActivity implements
		View.OnClickListener {
	private LinearLayout nameLayout;
	private LinearLayout addressLayout;
	TextView nameText;
	TextView addressText;
	private TextView myAddressText;
	private Button backButton;
	Button rightButton;
	View popView;
	/**
	 * Marker at the UserSession position; it is created only when UserSession has both a latitude
	 * and a longitude.
	 */
	private MerchantMarkOverlay merchantOverlay;
	MapView mapView;
	/**
	 * Marker at the lat/lon point; any previous one is removed from the overlays before a new one
	 * is added, so only one is kept.
	 */
	FootmarkOverlay selectedOverlay;
	String cityId;
	String locationName;
	String cityName;
	/**
	 * Latitude and longitude as decimal strings; these, not the selected pair below, are what
	 * submission validates and sends.
	 */
	String lat;
	String lon;
	/** 地图上点选、尚未确认的位置 */
	String selectedLat;
	String selectedLon;
	private AccountBridge submitTask;
	int pendingResult;
	int requestCounter; // 地址请求计数, 回调据此丢弃过期结果

	private String storeName;
	String accessType;
	String photoDir;
	
	ProgressDialog progressDialog;
	
	Handler handler = new CityNameHandler(this);

	/**
	 * Keys written here must match those read in the savedInstanceState branch of onCreate; that
	 * branch then takes precedence over the intent and UserSession.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("name", nameText.getText().toString());
		outState.putString("address", addressText.getText().toString());
		outState.putString("lat", lat);
		outState.putString("lon", lon);
		outState.putString("cityId", cityId);
		
		outState.putString("KEY_ACCESS_TYPE", accessType);
		outState.putString("KEY_PHOTO_DIC", photoDir);
		outState.putString("KEY_STORE_NAME", storeName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_merchant);
		// The shared map manager must be started and passed to initMapActivity before the MapView
		// is looked up and configured.
		BMapManager bmManager = MyApplication.getInstance().getMapManager();
        bmManager.start();
        super.initMapActivity(bmManager);
		mapView = (MapView) findViewById(R.id.bmapView);

		mapView.getController().setZoom(15);
		mapView.setBuiltInZoomControls(true);// 设置启用内置的缩放控件
		mapView.setDoubleClickZooming(false);// 取消双击执行放大
		// The popup is added to the map once with no geo point, anchored top-left, and stays
		// hidden until something makes it visible.
		popView = this.getLayoutInflater().inflate(R.layout.popview_sel_pos,
				null);// 弹出View，事件监听器
		MapView.LayoutParams param = new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				Gravity.LEFT | Gravity.TOP);
		mapView.addView(popView, param);
		popView.setVisibility(View.GONE);
		popView.setOnClickListener(new SearchLocationClickListener(this));
		
		MerchantMapOverlay mTouchOverlay = new MerchantMapOverlay(this);
		mapView.getOverlays().add(mTouchOverlay);// 添加地图覆盖层
		
		nameText = (TextView) findViewById(R.id.add_merchant_name);
		addressText = (TextView) findViewById(R.id.add_merchant_address);
		myAddressText = (TextView) findViewById(R.id.my_address);
		nameLayout = (LinearLayout) findViewById(R.id.add_merchant_name_layout);
		addressLayout = (LinearLayout) findViewById(R.id.add_merchant_address_layout);
		rightButton = (Button) findViewById(R.id.btn_right);
		backButton = (Button)findViewById(R.id.btn_back);
		nameLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		GeoPoint myLocation = null;
		String addressName = "";
		String brandName = "";

		submitTask = new AccountBridge();

		// Restored state takes precedence over the intent. Without saved state the intent must
		// carry extras, because data is read directly, and the position defaults to the GPS values
		// in UserSession.
		if (savedInstanceState != null) {
			brandName = savedInstanceState.getString("name");
			addressName = savedInstanceState.getString("address");
			lat = savedInstanceState.getString("lat");
			lon = savedInstanceState.getString("lon");
			cityId = savedInstanceState.getString("cityId");
			
			accessType = savedInstanceState.getString("KEY_ACCESS_TYPE");
			photoDir = savedInstanceState.getString("KEY_PHOTO_DIC");
			storeName = savedInstanceState.getString("KEY_STORE_NAME");
		} else {
			Intent intent = getIntent();
			Bundle data = intent.getExtras();
			brandName = data.getString("name");
			
			accessType = data.getString("KEY_ACCESS_TYPE");
			photoDir = data.getString("KEY_PHOTO_DIC");
			storeName = data.getString("KEY_STORE_NAME");
			
			addressName = UserSession.getCityDetailName();
			lat=UserSession.getLat();
			lon=UserSession.getLon();
			cityId=UserSession.getGpsCityId();
		}

		// Degrees are scaled by 1E6 and truncated to the integer microdegrees GeoPoint takes, e.g.
		// 30.5 becomes 30500000.
		if (!TextUtils.isEmpty(UserSession.getLat()) && !TextUtils.isEmpty(UserSession.getLon())) {
			myLocation = new GeoPoint((int) (Double.valueOf(UserSession.getLat()) * 1E6),
					(int) (Double.valueOf(UserSession.getLon()) * 1E6));

			this.merchantOverlay = new MerchantMarkOverlay(this, this, myLocation);
			mapView.getOverlays().add(merchantOverlay);
		}

		// The marker uses the raw lat/lon point, but centering first converts it from GCJ-02 to
		// Baidu coordinates and decodes the result. If lat/lon are empty, the map falls back to
		// centering on the UserSession point without adding a marker.
		if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
			myLocation = new GeoPoint((int) (Double.valueOf(lat) * 1E6),
					(int) (Double.valueOf(lon) * 1E6));
			GeoPoint baiduPoint = CoordinateConvert.fromGcjToBaidu(myLocation);// 将Google地图、soso地图、aliyun地图、mapabc地图的经纬度转换成baidu地图经纬度
			GeoPoint bundle = CoordinateConvert.bundleDecode(baiduPoint); // 反解析bundle中的经纬度信息
			// 移动到地图中心
			mapView.getController().setCenter(bundle);

			if (selectedOverlay != null)
				mapView.getOverlays().remove(selectedOverlay);

			selectedOverlay = new FootmarkOverlay(this, this, myLocation);
			mapView.getOverlays().add(selectedOverlay);
		} else if (myLocation != null) {
			GeoPoint baiduPoint = CoordinateConvert.fromGcjToBaidu(myLocation);// 将Google地图、soso地图、aliyun地图、mapabc地图的经纬度转换成baidu地图经纬度
			GeoPoint bundle = CoordinateConvert.bundleDecode(baiduPoint); // 反解析bundle中的经纬度信息
			// 移动到地图中心
			mapView.getController().setCenter(bundle);
		}

		nameText.setText(brandName);
		addressText.setText(addressName);
		myAddressText.setText("可在地图上点击选择餐厅位置");
	}


	/**
	 * Prefills the dialog's EditText with myText's current text and puts the cursor at the end.
	 * The confirm listener receives both the EditText and myText, so one dialog serves either the
	 * name row or the address row.
	 */
	private void showEditDialog(TextView myText) {
		LayoutInflater inflater = LayoutInflater.from(AddMerchantActivity.this);
		final View textEntryView = inflater.inflate(R.layout.dialog_edt_layout, null);
		EditText edtMerchName = (EditText) textEntryView.findViewById(R.id.edt_merchName);

		edtMerchName.setText(myText.getText());
		edtMerchName.setSelection(edtMerchName.getText().length());
		new AlertDialog.Builder(AddMerchantActivity.this).setTitle("请编辑").setIcon(
				android.R.drawable.ic_dialog_info).setView(
				textEntryView).setPositiveButton("确定", new EditTextDialogListener(this,edtMerchName,myText)
		).setNegativeButton("取消",new DismissClickListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_merchant_name_layout:
			showEditDialog(nameText);
			break;
		case R.id.add_merchant_address_layout:
			showEditDialog(addressText);
			break;
		case R.id.btn_right:
			boolean canSubmit = true;
			// 判断提交之前各项信息都有填
			canSubmit = true;
			
			// The position check runs before the name check and uses else-if, so at most one toast
			// is shown per tap. The address may be left empty.
			String myCityId = cityId;
			String myLat = lat;
			String myLng = lon;
			
			// Trimming means a name made only of spaces counts as empty.
			String merchantName = nameText.getText().toString().trim();
			String merchantAddress = addressText.getText().toString().trim();
			
			if (TextUtils.isEmpty(myLat) || TextUtils.isEmpty(myLng)||TextUtils.isEmpty(myCityId)) {
				ToastUtil.showShort("请在地图上点击设置餐厅的位置");
				canSubmit = false;
			}  else if (TextUtils.isEmpty(merchantName)) {
				ToastUtil.showShort("请填写餐厅名称");
				canSubmit = false;
			}

			if (canSubmit) {
				
				// The argument order is fixed: city id, then a string with longitude first, e.g.
				// lon 121.47 and lat 31.23 give "121.47,31.23", then the trimmed name and address.
				Object[] args = new Object[4];
			
				args[0] = cityId;
				args[1] = new StringBuilder(String.valueOf(lon)).append(",").append(lat).toString();
				args[2] = nameText.getText().toString().trim();
				args[3] = addressText.getText().toString().trim();
			
				submitTask.loadAccount(new AddMerchantCallback(this), args);
				// Disabling the button and showing a non-cancelable dialog block a second
				// submission while the request runs. progressDialog is a package-visible field, so
				// AddMerchantCallback, which is given this activity, can reach it.
				rightButton.setEnabled(false);
				
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("数据提交中...");
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
			break;
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests started by submitTask are cancelled together with the activity.
		submitTask.cancelAll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the start calls in onCreate and onResume, so the map manager runs only while
		// this screen is in the foreground.
		MyApplication.getInstance().getMapManager().stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.getInstance().getMapManager().start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any non-OK result closes this screen as well. An OK result for request code 0 passes
		// RESULT_OK on to the caller before finishing, and OK results for other codes are ignored.
		if (resultCode != RESULT_OK) {
			finish();
		}else {
			switch (requestCode) {
			case 0:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed and finishes with the same slide-right animation as the back
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;

		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map, so the MapActivity query answers false.
		return false;
	}

}
