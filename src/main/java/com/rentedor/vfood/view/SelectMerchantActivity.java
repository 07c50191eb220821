/*
 * Lists merchants near the user's location for picking one, and pages further results as the list
 * is scrolled. On start it begins a location request when no city id is stored, or else loads page
 * 1 at once. BaiduLocator results come back through the GeoCallback methods, which only post
 * numeric codes to locationHandler. Merchant requests go through OrderManager to
 * MerchantListCallback2, with coordinates when both are stored and with the city id alone
 * otherwise. A RESULT_OK from request 1 is passed back to the caller and closes this screen.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.util.BaiduLocator;
import com.rentedor.framework.util.GeoCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.OrderManager;
import com.rentedor.vfood.api3.LocationHelper;
import com.rentedor.vfood.api3.ShopApi;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CompanyInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectMerchantActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, GeoCallback {
	ListView merchantList = null;

	MerchantListAdapter2 merchantAdapter = null;

	ArrayList merchants = null;

	private LinearLayout searchLayout;

	TextView searchResultText = null;
	
	private TextView titleText;
	
	private Button backButton;

	private OrderManager merchantLoader = null;

	LinearLayout loadingFooter = null;

	LinearLayout progressBarLayout;

	/**
	 * onScroll keeps paging only while the adapter holds fewer rows than this; resetPaging sets it
	 * to 0.
	 */
	int totalCount = 0;

	/**
	 * Starts at 0, a value onScroll treats as blocking, so scrolling requests no page until
	 * another value is set; onScroll sets 0 again when it starts a request.
	 */
	int loadState;

	/**
	 * loadMerchants sets this to 1 on the coordinate branch and 2 on the city-only branch,
	 * whatever page index it was given.
	 */
	int page = 1;

	int pageSize = 10;

	/**
	 * While true, onScroll requests no page; this class never sets it.
	 */
	boolean loading = false;

	int searchMode = 1;

	String accessType;

	/**
	 * One decimal place with at least one integer digit, e.g. 3.456 formats as "3.5" and 0.04 as
	 * "0.0".
	 */
	DecimalFormat distanceFormat = new DecimalFormat("#0.0");

	ShopApi locationHelper;

	TextView latestMerchantName;

	TextView latestMerchantAddress;

	LinearLayout latestMerchantLayout;

	CompanyInfo latestMerchant;

	String photoDic;

	String accessTypeExtra;

	TextView locationText = null;
	
	private BaiduLocator locator = null;

	/**
	 * 1 while a location request runs, and startLocating ignores calls then; it starts at 2.
	 */
	int locateState = 2;// 1-定位中

	/**
	 * onResume posts message 0 here to update the views.
	 */
	private Handler resumeHandler = new MerchantInfoHandler(this);
	/**
	 * 定位状态处理
	 */
	private Handler locationHandler = new LocationStatusHandler(this);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_merchant);

		Bundle extras = this.getIntent().getExtras();
		// Both extras are read from the intent without a null check on the bundle.
		this.photoDic = extras.getString("KEY_PHOTO_DIC");
		this.accessTypeExtra = extras.getString("KEY_ACCESS_TYPE");

		locationText = (TextView) findViewById(R.id.tv_location);
		locationText.setOnClickListener(this);
		locationHelper = new ShopApi();

		merchantList = (ListView) findViewById(R.id.search_merchant_list);
		searchLayout = (LinearLayout) findViewById(R.id.layout_search);
		searchResultText = (TextView) findViewById(R.id.search_result_txt);
		
		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(this);
		
		this.titleText = (TextView) findViewById(R.id.txt_title);
		this.titleText.setText("选择商家");

		merchantAdapter = new MerchantListAdapter2(this);
		merchants = new ArrayList();
		merchantLoader = new OrderManager();
		
		loadingFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data,null);
		// The progress bar inside the footer is shown from the start, as the first load begins in
		// onCreate.
		progressBarLayout = (LinearLayout) loadingFooter.findViewById(R.id.progress_bar_layout);
		progressBarLayout.setVisibility(View.VISIBLE);
		
		latestMerchantName = (TextView)this.findViewById(R.id.lastest_merchant_name);
		latestMerchantAddress = (TextView)this.findViewById(R.id.lastest_merchant_address);
		latestMerchantLayout = (LinearLayout) this.findViewById(R.id.lay_lastest_merchant);

		merchantList.addFooterView(loadingFooter);
		merchantList.setAdapter(merchantAdapter);
		merchantList.setOnScrollListener(this);
		merchantList.setOnItemClickListener(new MerchantItemClickListener2(this));
		
		latestMerchantLayout.setOnClickListener(new PhotoFrameClickListener(this));
		searchLayout.setOnClickListener(new SearchInputClickListener(this));
		merchantList.setOnTouchListener(new MerchantListTouchListener(this));
		
		// 定位
		locator = new BaiduLocator();

		// A saved access type takes precedence over the one in the intent.
		if (savedInstanceState != null) {
			this.accessType = savedInstanceState.getString("KEY_ACCESS_TYPE");
		} else {
			// 获取传递过来的参数
			Bundle bundle = this.getIntent().getExtras();
			this.accessType = bundle.getString("KEY_ACCESS_TYPE");
		}
		
		// 验证当前定位数据是否存在
		if (TextUtils.isEmpty(UserSession.getCityId())) {
			locationText.setText("定位中...");
			
			startLocating();
		} else {
			locationText.setText(UserSession.getCityDetailName());

			searchMode = 1;
			loadMerchants(searchMode);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		merchantLoader.cancelAll();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case RESULT_OK:
				switch(requestCode){
					case 1:
					this.setResult(RESULT_OK);
					finish();	
					break;
					
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:// 返回
				this.finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.tv_location:// 点击定位
				this.startLocating();
				break;
		}
	}

	/**
	 * 加载商家列表
	 * 
	 * @param pageIndex 页号
	 */
	final void loadMerchants(int pageIndex) {
		// Parameter order: "lon,lat" or an empty string, city id, page index, page size.
		Object[] params = new Object[4];
		
		String longitude = UserSession.getLon();
		String latitude = UserSession.getLat();
		String areaCode = UserSession.getCityId();

		// 有经纬度时
		if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
			String LongitudeLatitude = UserSession.getLon() + "," + UserSession.getLat();
			params[0] = LongitudeLatitude;
			params[1] = UserSession.getCityId();
			params[2] = pageIndex;
			params[3] = this.pageSize;

			merchantLoader.createOrder(new MerchantListCallback2(this, true), params);
			this.page = 1;
		} else if (!TextUtils.isEmpty(areaCode)) {// 经纬度未拿到
			params[0] = "";
			params[1] = UserSession.getCityId();
			params[2] = pageIndex;
			params[3] = this.pageSize;

			merchantLoader.updateOrder(new MerchantListCallback2(this, false), params);
			this.page = 2;
		}
	}

	/**
	 * 重新加载第一页前重置分页状态
	 */
	final void resetPaging() {
		page = 1;
		totalCount = 0;
	}

	/**
	 * 定位
	 */
	private void startLocating() {
		// A second call while locating returns at once, so only one location request runs at a
		// time.
		if (locateState == 1)
			return;
		
		LocationHelper.promptEnableWifi();

		locateState = 1;
		locationText.setText("定位中...");
		locator.requestLocation(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// 如果按下的是back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		this.setIntent(intent);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.accessType = savedInstanceState.getString("KEY_ACCESS_TYPE");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 通过handler更新View状态
		resumeHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putString("KEY_ACCESS_TYPE", this.accessType);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 数据未加载完，滚动到底部，且底部已显示，且状态不为异常和加载中则继续加载
		if (merchantAdapter.getCount() < totalCount
				&& !loading
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& loadState != 0
				&& loadState != 2) {
			loadState = 0;
			this.progressBarLayout.setVisibility(View.VISIBLE);
			merchantList.addFooterView(loadingFooter);
			
			// 计算下一页页号
			int nextpage = merchantAdapter.getCount() / pageSize + 1;
			
			loadMerchants(nextpage);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onLocateFailed() {
		// Posted codes: 2 on failure, 1 when no address or no city id comes of it, 3 when located,
		// 4 when an address with a city id is found.
		locationHandler.sendEmptyMessage(2);
	}

	@Override
	public final void onAddressNotFound(String city, String district) {
		locationHandler.sendEmptyMessage(1);
	}

	@Override
	public final void onAddressFound(String city, String district, List locations) {
		// 保存位置数据
		LocationHelper.setCityLocation(city, district, locations);

		// After saving, an empty city id is reported with code 1, the same as an address not
		// found.
		if (TextUtils.isEmpty(UserSession.getCityId())) {
			locationHandler.sendEmptyMessage(1);
		} else {
			locationHandler.sendEmptyMessage(4);
		}
	}

	@Override
	public final void onLocated() {
		locationHandler.sendEmptyMessage(3);
	}
}
