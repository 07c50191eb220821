/*
 * Hosts a coupon list activity inside bodyView and keeps a separate sort type ("hot", "recent" or
 * "near") for each of two tabs. The order button opens a dialog whose checkbox listeners report
 * the choice back through changeSortType. changeSortType stores the choice, relabels the button,
 * adjusts the title and broadcasts the new sort to that tab's list. The title drops the city name
 * when the sort is "near". On resume the content shows only for a fixed set of city ids; for any
 * other city a notice replaces it.
 */
package com.rentedor.vfood.view;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.stats.agent.EventTracker;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

public class CouponsActivity extends ActivityGroup implements View.OnClickListener {

	private ImageButton leftButton;
	TextView titleView;
	Context context;
	/**
	 * Holds the decor view of the embedded list activity.
	 */
	LinearLayout bodyView;//主体内容

	private RadioGroup tabGroup;
	/**
	 * "1" or "2"; every check against tabType compares with these two strings.
	 */
	String tabType;//选项卡标示
	String sortTypeOne;// 选项卡一排序类型
	String sortTypeTwo;// 选项卡二排序类型
	Dialog popupDialog;
	CheckBox hotCheck;
	CheckBox recentCheck;
	CheckBox nearCheck;
	private LinearLayout hotLayout;
	private LinearLayout recentLayout;
	private LinearLayout nearLayout;
	Button orderButton;
	
	private LinearLayout contentLayout;// 主体内容
	private LinearLayout noCityLayout;// 不支持城市
	private TextView noCityText;
	/**
	 * Starts empty, so the first onResume always counts the city as changed and sets the title.
	 */
	private String lastCity = "";//上次选中的城市

	/**
	 * Maps a sort type to its button label; an unknown or null type gives an empty string.
	 */
	private static String sortLabel(String sortType) {
		String label = "";
		if ("near".equals(sortType)) {
			label = "最近";
		} else if ("hot".equals(sortType)) {
			label = "最热";
		} else if("recent".equals(sortType)){
			label = "最新";
		}
		return label;
	}

	/**
	 * Uses the sort type of the active tab; any tabType other than "1" or "2" changes nothing.
	 */
	final void refreshTitle() {
		if ("1".equals(tabType)) {
			if("near".equals(sortTypeOne)){
				titleView.setText(getString(R.string.coupons_title));
			}else{
				titleView.setText(getString(R.string.coupons_title) + " - " + UserSession.getCityNameDefault(getString(R.string.comm_city_beijing)));
			}
			
			orderButton.setText(sortLabel(sortTypeOne));
		} else if ("2".equals(tabType)) {
			if("near".equals(sortTypeTwo)){
				titleView.setText(getString(R.string.coupons_title));
			}else{
				titleView.setText(getString(R.string.coupons_title) + " - " + UserSession.getCityNameDefault(getString(R.string.comm_city_beijing)));
			}
			orderButton.setText(sortLabel(sortTypeTwo));
		}
	}

	// stores the chosen sort type of a tab, updates the title and notifies the tab's list
	static void changeSortType(CouponsActivity activity, String type, String sortType) {
		// A type other than "1" or "2" stores and broadcasts nothing but still relabels the
		// button. A null sortType throws a NullPointerException at equals.
		if ("1".equals(type)) {
			activity.sortTypeOne = sortType;
		} else if ("2".equals(type)) {
			activity.sortTypeTwo = sortType;
		}
		if (sortType.equals("near")) {
			activity.orderButton.setText("最近");
			activity.titleView.setText(activity.getString(R.string.coupons_title));
		} else if (sortType.equals("hot")) {
			activity.orderButton.setText("最热");
			activity.titleView.setText(activity.getString(R.string.coupons_title) + " - "
					+ UserSession.getCityNameDefault(activity.getString(R.string.comm_city_beijing)));
		} else if (sortType.equals("recent")) {
			activity.orderButton.setText("最新");
			activity.titleView.setText(activity.getString(R.string.coupons_title) + " - "
					+ UserSession.getCityNameDefault(activity.getString(R.string.comm_city_beijing)));
		}
		// Each tab has its own action, and the sort type travels in the "state" extra.
		if ("1".equals(type)) {
			Intent intent = new Intent("com.rentedor.vfood.cj.coupon.status.changed");
			intent.putExtra("state", sortType);
			activity.sendBroadcast(intent);
		} else if ("2".equals(type)) {
			Intent intent = new Intent("com.rentedor.vfood.tq.coupon.status.changed");
			intent.putExtra("state", sortType);
			activity.sendBroadcast(intent);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_btn_left:
			finish();
			break;
		case R.id.btn_order:
			String type = tabType;//选项卡类型判断
			// Any tab other than "1" reads sortTypeTwo.
			String sortType = "1".equals(type) ? sortTypeOne : sortTypeTwo;

			popupDialog = new StatusSelectDialog(this, context);
			popupDialog.setCanceledOnTouchOutside(true);
			popupDialog.setCancelable(true);
			popupDialog.show();
			Window dialogWindow = popupDialog.getWindow();
			// setContentView follows show on the dialog window, and the lookups below must come
			// after it or they return null.
			dialogWindow.setContentView(R.layout.popup_order_layout);
			dialogWindow.setWindowAnimations(R.style.statusselectdialog);

			nearCheck = (CheckBox) dialogWindow.findViewById(R.id.chx_near);
			hotCheck = (CheckBox) dialogWindow.findViewById(R.id.chx_hot);
			recentCheck = (CheckBox) dialogWindow
					.findViewById(R.id.chx_recent);
			nearLayout = (LinearLayout) dialogWindow
					.findViewById(R.id.pop_layout_near);
			hotLayout = (LinearLayout) dialogWindow
					.findViewById(R.id.pop_layout_hot);
			recentLayout = (LinearLayout) dialogWindow
					.findViewById(R.id.pop_layout_recent);

			// Preselects the current sort; anything other than "hot" or "recent" checks "near".
			if (sortType.equals("hot")) {
				hotCheck.setChecked(true);
			} else if (sortType.equals("recent")) {
				recentCheck.setChecked(true);
			} else {
				nearCheck.setChecked(true);
			}
			//侦听器触发
			nearCheck.setOnClickListener(new NearUncheckedListener(this, type));
			
			nearLayout.setOnClickListener(new NearCheckedListener(this, type));
			
			hotCheck.setOnClickListener(new HotUncheckedListener(this, type));
				
			hotLayout.setOnClickListener(new HotCheckedListener(this, type));
		
			recentCheck.setOnClickListener(new RecentCheckedListener(this, type));
			
			recentLayout.setOnClickListener(new RecentCheckedAltListener(this, type));
			
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupons);

		context = this;

		orderButton = (Button) findViewById(R.id.btn_order);
		orderButton.setOnClickListener(this);

		leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.drawable.title_menu);

		contentLayout =  (LinearLayout) findViewById(R.id.layout_body);
		noCityLayout=  (LinearLayout) findViewById(R.id.layout_no_city_support_info);
		noCityText = (TextView) noCityLayout.findViewById(R.id.txt_no_city_support_info);
		
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setText(getString(R.string.coupons_title) + " - " + UserSession.getCityNameDefault(""));
		bodyView = (LinearLayout) findViewById(R.id.home_bodyView);
		tabGroup = (RadioGroup) findViewById(R.id.home_radioGroup);
		// Starts on tab "1" with both tabs sorted by "hot"; refreshTitle then replaces the title
		// set a few lines above.
		tabType = "1";
		//默认为最热
		sortTypeOne = "hot";
		sortTypeTwo = "hot";
		refreshTitle();

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		bodyView.removeAllViews();
		// Starts the list under id "1" with the sort in its "state" extra, then stretches its
		// decor view to fill bodyView.
		Intent i = new Intent(context, CouponsCJListActivity.class);
		Bundle b = new Bundle();
		b.putString("state", sortTypeOne);
		i.putExtras(b);
		final View tabView = getLocalActivityManager().startActivity("1", i)
				.getDecorView();
		tabView.setLayoutParams(params);
		bodyView.addView(tabView);

		leftButton.setOnClickListener(new MenuClickListener(this));

		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		IntentFilter filter = new IntentFilter();  
        // Both actions reach refreshReceiver; the registration is undone in onDestroy.
        filter.addAction("com.rentedor.vfood.refresh.data.before.changed"); 
        filter.addAction("com.rentedor.vfood.refresh.data.after.changed"); 
        this.registerReceiver(refreshReceiver, filter);

	}
	
	//log相关
	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// When no city is set, the id defaults to "11000"; content shows only for the four listed
		// ids.
		if ("11000".equals(UserSession.getCityIdDefault("11000"))
				|| "31000".equals(UserSession.getCityIdDefault("11000"))
				|| "44003".equals(UserSession.getCityIdDefault("11000"))||"33001".equals(UserSession.getCityIdDefault("11000"))) {
			contentLayout.setVisibility(View.VISIBLE);
			noCityLayout.setVisibility(View.GONE);

			// The title is rewritten only when the city differs from the one seen at the last
			// resume.
			if (!lastCity.equals(UserSession.getCityIdDefault("11000"))) {//说明城市有了变化
				Logger.d("changed city 111==========");
				lastCity = UserSession.getCityIdDefault("11000");
				Logger.d(UserSession.getCityNameDefault(getString(R.string.comm_city_beijing)) + "=============111");
				// The city name is dropped if either tab sorts by "near", even when that tab is
				// not the one in view.
				if (!"near".equals(sortTypeOne)&&!"near".equals(sortTypeTwo)) {
					titleView.setText(getString(R.string.coupons_title) + " - " + UserSession.getCityNameDefault(getString(R.string.comm_city_beijing)));
				}else{
					titleView.setText(getString(R.string.coupons_title));
				}
			}

		} else {
			contentLayout.setVisibility(View.GONE);
			noCityLayout.setVisibility(View.VISIBLE);
			if (!lastCity.equals(UserSession.getCityIdDefault("11000"))) {//说明城市有了变化
				Logger.d("changed city==========222");
				lastCity = UserSession.getCityIdDefault("11000");
				//改变title中的城市
				Logger.d(UserSession.getCityNameDefault(getString(R.string.comm_city_beijing)) + "=============222");
				titleView.setText(getString(R.string.coupons_title) + " - " + UserSession.getCityNameDefault(getString(R.string.comm_city_beijing)));
			}
			noCityText.setText("您所在的城市尚未开通优惠频道。");
		}
		
		EventTracker.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		this.unregisterReceiver(refreshReceiver); 
	}
	
	/**
	 * Created by a field initializer, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver refreshReceiver = new CouponsRefreshReceiver(this); 
}
