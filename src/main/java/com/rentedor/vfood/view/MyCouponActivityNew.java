/*
 * Shows the user's activity records or coupons in one paged list. A radio tab switches between
 * them and a status popup filters them. tabType picks the kind ("1" activities, "2" coupons), and
 * each kind keeps its own status field ("1" unused, "2" used, "3" expired), so switching tabs
 * brings back that tab's filter. Changing the tab or status resets to page 1, clears the items,
 * re-attaches the loading footer and requests again; scrolling to the end requests the next page.
 * loadState stops requests from overlapping. Results go to CouponLoadCallback, or to
 * CouponListRefreshCallback when there is no network.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.RecordListLoader;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

/**
 * 我的活动/优惠券
 * 
 */

public class MyCouponActivityNew extends Activity implements
		android.view.View.OnClickListener, AbsListView.OnScrollListener,
		RadioGroup.OnCheckedChangeListener {
	
	// 机遇的是活动还是优惠券 1为活动 2为优惠券
	String tabType = "1";
	
	// 默认查看活动，活动的状态为已参加
	String activityStatus = "1";
	
	// 默认查看优惠券，优惠券的状态为未使用
	String couponStatus = "1";
	
	// 获得数据的方式 0为后台获取数据状态，1为显示普通视图的状态，2为显示异常信息的状态
	int loadState = 1;
	
	/**
	 * One-based page number sent with each request, reset to 1 whenever the tab or status changes.
	 */
	int pageNumber;
	
	//我的活动（优惠券）管理者
	RecordListLoader couponManager;
	
	//我的活动（优惠券）适配器
	CouponListAdapter adapter;
	
	//我的活动（优惠券）列表
	ListView listView;
	
	//获得数据后数据保存的地方
	ArrayList items;
	
	private RadioGroup tabGroup;
	
	//准备加载信息提示列表
	View footerView;
	
	//标准的提示语
	ConfirmDialog toastHelper;
	
	/**
	 * This layout and the no-data view below are switched in onCreate according to couponType.
	 */
	private LinearLayout hasDataLayout;
	
	private TextView noDataLayout;
	
	//当没有合适的数据显示时给用户的提示
	TextView noSuitableText;
		
	//查询优惠券状态的按钮
	Button stateButton;
	/**
	 * onScroll requests more pages only while the adapter holds fewer items than this.
	 */
	int totalCount;
	
	/**
	 * Stays -1 when the intent has no extras. A bundle without the coupon key makes getInt return
	 * 0.
	 */
	private int couponType = -1;
	
	/**
	 * Hold the status each request was sent with; they are set at the start of loadActivities and
	 * loadCoupons.
	 */
	private String lastActivityStatus;
	private String lastCouponStatus;
	
	/**
	 * Set only through setInitialized.
	 */
	boolean initialized = false;
	
	/**
	 * 根据状态数据获得状态文字
	 * 
	 * @param status 状态数据
	 * @return
	 */
	private String getStatusText(String status) {
		String statusText;
		
		// Any other value falls back to the unused text. For example, "3" gives expired and "5"
		// gives unused.
		if ("2".equals(status)) {
			statusText = getString(R.string.my_coupon_txt_consumed);
		} else if ("3".equals(status)) {
			statusText = getString(R.string.my_coupon_txt_expired);
		} else {
			statusText = getString(R.string.my_coupon_txt_no_consumption);
		}
		
		return statusText;
	}
	
	/**
	 * 更新查询状态按钮文字
	 */
	private void updateStateButton() {	
		// Labels the button with the status of the selected tab, so each tab shows its own filter.
		if ("1".equals(tabType)) {
			stateButton.setText(getStatusText(activityStatus));
		} else {
			stateButton.setText(getStatusText(couponStatus));
		}
	}
	
	/**
	 * 选择了新的状态后，从第一页重新加载对应的列表
	 */
	static void onStatusSelected(MyCouponActivityNew activity, String tabType, String status) {
		activity.pageNumber = 1;
		
		// Unlike getStatusText, this labels any value other than "1" and "2" as expired.
		if (status.equals("1")) {
			activity.stateButton.setText(R.string.my_coupon_txt_no_consumption);
		} else if (status.equals("2")) {
			activity.stateButton.setText(R.string.my_coupon_txt_consumed);
		} else {
			activity.stateButton.setText(R.string.my_coupon_txt_expired);
		}
		
		activity.noSuitableText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		
		// Stores the status for the tab passed in, which comes from the popup, and clears the rows
		// before reloading so rows from the old status do not stay visible.
		if ("1".equals(tabType)) {
			activity.activityStatus = status;
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
			
			// The footer is added only when missing, so repeated selections never stack loading
			// rows. The false flag makes it unselectable.
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView, null, false);
			}
			
			activity.loadActivities(true);
		} else {
			activity.couponStatus = status;
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
			
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView, null, false);
			}
			
			activity.loadCoupons(true);
		}
	}
	
	/**
	 * 加载活动
	 * 
	 * @param cleared 是否需要清除列表
	 */
	private void loadActivities(boolean cleared) {
		// Records the requested status and sets loadState to 0, so onScroll starts no other page
		// while this one is pending.
		lastActivityStatus = activityStatus;
		
		loadState = 0;
		
		// With network, loadRecords reports to CouponLoadCallback. Without it, a toast is shown
		// and loadSummary reports to CouponListRefreshCallback. Both are called with the same tab,
		// status and page.
		if (SystemUtil.isNetworkAvailable()) {
			couponManager.loadRecords(UserSession.getGuid(), tabType, activityStatus, 
					pageNumber, new CouponLoadCallback(this, cleared));
		} else {
			showNoInternetToast();
			
			items.isEmpty();
			couponManager.loadSummary(UserSession.getGuid(), tabType, activityStatus, 
					pageNumber, new CouponListRefreshCallback(this, cleared));
		}
	}
	
	/**
	 * 提示无网络
	 */
	private void showNoInternetToast() {
		ToastUtil.showShort(getString(R.string.comm_no_internet));
	}
	
	/**
	 * 加载优惠券列表
	 * 
	 * @param cleared 是否需要清除列表 
	 */
	final void loadCoupons(boolean cleared) {
		// Same flow as loadActivities, but it uses the coupon status and records it in
		// lastCouponStatus.
		this.lastCouponStatus = couponStatus;
		loadState = 0;
		
		if (SystemUtil.isNetworkAvailable()) {
			couponManager.loadRecords(UserSession.getGuid(), tabType, couponStatus, 
					pageNumber, new CouponLoadCallback(this, cleared));
		} else {
			showNoInternetToast();
			
			items.isEmpty();
			couponManager.loadSummary(UserSession.getGuid(), tabType, couponStatus, 
					pageNumber, new CouponListRefreshCallback(this, cleared));
		}
			
	}
	
	static void setInitialized(MyCouponActivityNew activity) {
		activity.initialized = true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		switch (checkedId) {
		// Switching tabs keeps each tab's earlier status, relabels the button from it and reloads
		// from page 1 with an empty list.
		case R.id.radio_btn_activity:	// Tab：我的活动
			this.tabType = "1";
			
			// 改变搜索状态按钮的文字
			updateStateButton();
			
			pageNumber = 1;
			
			noSuitableText.setVisibility(View.GONE);
			
			items.clear();
			
			adapter.notifyDataSetChanged();
			
			if (this.listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView, null, false);
			} 
			
			this.listView.setVisibility(View.VISIBLE);
			
			// 加载活动数据
			loadActivities(true);
			
			break;
		case R.id.radio_btn_coupons:	// Tab：我的优惠券
			this.tabType = "2";
			
			// 改变查询优惠券状态按钮的文字
			updateStateButton();
			
			// 设置优惠数据为第一页
			pageNumber = 1;
			
			noSuitableText.setVisibility(View.GONE);
			
			items.clear();
			
			adapter.notifyDataSetChanged();
			
			if (this.listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView, null, false);
			} 
			
			this.listView.setVisibility(View.VISIBLE);
			
			// 加载优惠券列表
			loadCoupons(true);
		
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The state button is the only view handled here; other ids are ignored.
		case R.id.btn_coupon_state: // 查询优惠券状态按钮
			displayStatusPopup();
			
			break;
		}
	}
	
	/**
	 * 显示状态选择弹出框
	 */
	private void displayStatusPopup() {
		// Copies the tab at the moment the popup opens, so a choice made in it applies to that
		// tab.
		String tabType = this.tabType;
		
		
		// The dialog is shown first, and only then does its window get the layout and animation.
		// The option views are looked up from that window afterwards.
		final Dialog dialog = new CouponStatusDialog(this, getParent());
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_coupon_status_pop);
		window.setWindowAnimations(R.style.statusselectdialog);
		
		View layoutNoConsume = window.findViewById(R.id.layout_no_consume);
		View layoutConsumed = window.findViewById(R.id.layout_consumed);
		View layoutExpired = window.findViewById(R.id.layout_expired);
		
		final CheckBox chxNoConsume = (CheckBox)window.findViewById(R.id.chx_no_consume);
		final CheckBox chxConsumed = (CheckBox)window.findViewById(R.id.chx_consumed);
		final CheckBox chxExpired = (CheckBox)window.findViewById(R.id.chx_expired);
		
		String status;
		
		// Checks the box that matches the selected tab's status; any value other than "1" or "2"
		// checks the expired box.
		if ("1".equals(tabType)) {
			status = activityStatus;
		} else {
			status = couponStatus;
		}
		
		// 设置当前所选择的状态
		if (status.equals("1")) {
			chxNoConsume.setChecked(true);
		} else if (status.equals("2")) {
			chxConsumed.setChecked(true);
		} else {
			chxExpired.setChecked(true);
		}
		
		// Each row listener receives the box of its own row first, then the other two, along with
		// the tab and the dialog. Each checkbox listener receives only the other two boxes.
		layoutNoConsume.setOnClickListener(
				new CouponOptionFirstClickListener(this, chxNoConsume, chxConsumed, chxExpired, tabType, dialog));
		layoutConsumed.setOnClickListener(
				new CouponOptionSecondClickListener(this, chxConsumed, chxNoConsume, chxExpired, tabType, dialog));
		layoutExpired.setOnClickListener(
				new CouponOptionThirdClickListener(this, chxExpired, chxConsumed, chxNoConsume, tabType, dialog));
		
		chxNoConsume.setOnClickListener(
				new CouponTwoBoxFirstClickListener(this, chxConsumed, chxExpired, tabType, dialog));
		chxConsumed.setOnClickListener(
				new CouponTwoBoxSecondClickListener(this, chxNoConsume, chxExpired, tabType, dialog));
		chxExpired.setOnClickListener(
				new CouponStatusChoiceListener(this, chxNoConsume, chxConsumed, tabType, dialog));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_coupons_new);
		
		tabGroup = (RadioGroup)findViewById(R.id.my_coupon_radio_group);
		
		stateButton = (Button)findViewById(R.id.btn_coupon_state);
		stateButton.setOnClickListener(this);
		
		tabGroup.setOnCheckedChangeListener(this);
		
		listView = (ListView)findViewById(R.id.my_coupon_cj_list);
		
		hasDataLayout = (LinearLayout) findViewById(R.id.has_data_layout);
		noDataLayout = (TextView) findViewById(R.id.has_no_data_layout);
		
		noSuitableText = (TextView) findViewById(R.id.no_suitable_data);
		
		// Without extras, couponType stays -1 and the list is shown.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			couponType = bundle.getInt("coupon");
		}
		
		couponManager = new RecordListLoader();
		
		// A coupon value of 0 shows only the no-data view. Only the other branch creates the
		// adapter, item list, footer and toast helper that the tab, scroll and status handlers
		// use.
		if (couponType == 0) {
			hasDataLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			adapter = new CouponListAdapter(this, this);
			items = new ArrayList();
			
			pageNumber = 1;
			footerView = getLayoutInflater().inflate(R.layout.loading_add_data, null);
			
			// The footer is added before setAdapter so it can be re-added later, and it starts
			// visible while the first page of activities loads.
			listView.addFooterView(footerView, null, false);
			listView.setAdapter(adapter);
			
			loadActivities(true);
			
			listView.setOnScrollListener(this);
			toastHelper = new ConfirmDialog(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels the loader's pending requests when the screen is destroyed.
		couponManager.cancelAll();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with EventTracker.onResume in onResume.
		EventTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onResume(this);
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Logger.d("onScroll");

		if ("2".equals(tabType)) {
			// Loads more only when fewer items than totalCount are held, the last row is visible
			// and loadState is neither 0 (loading) nor 2 (showing an error). Setting it to 0
			// blocks repeated triggers.
			if (adapter.getCount() < totalCount && firstVisibleItem + visibleItemCount >= totalItemCount
					&& loadState != 0 && loadState != 2) {
				loadState = 0;
				
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView, null, false);
				} 
				
				// The page size here is fixed at 20, so 40 items held gives page 3.
				pageNumber = (adapter.getCount() / 20) + 1;
				
				loadCoupons(false);
			}
		} else {
			// Same check for the activity tab, which loads through loadActivities instead.
			if (adapter.getCount() < totalCount && firstVisibleItem + visibleItemCount >= totalItemCount
					&& loadState != 0 && loadState != 2) {
				loadState = 0;
				
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView, null, false);
				} 
				
				pageNumber = (adapter.getCount() / 20) + 1;
				
				loadActivities(false);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Logger.d("onScrollStateChanged");
	}
}
