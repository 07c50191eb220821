/*
 * Shows the user's coupons for one company in a pull-down list that loads ten at a time, filtered
 * by coupon state. onCreate reads the company id and name from intent extras and starts a refresh.
 * onRefresh and onScroll both call loadCoupons, which sends an online request or, without network,
 * an offline refresh, and hands the results to MemberCouponLoadCallback. The state button leads to
 * showStateDialog, and changeState stores the new filter, relabels the button and starts a fresh
 * refresh.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ListBridge;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.Coupon;
import com.rentedor.vfood.widget.OnPullDownListener;
import com.rentedor.vfood.widget.PullDownListView;

import java.util.ArrayList;

/**
 * 我的优惠券列表界面
 * 
 */
public class MemberCouponActivity extends Activity implements OnScrollListener, OnPullDownListener {
    /********************extra************************/
	public static String companyIdExtra = "coupon_company_id";
	/**
	 * Callers put the company id and name under these keys, and onCreate reads them.
	 */
	public static String companyNameExtra = "coupon_company_name";
	
	/********************widget************************/
	ListView couponList;
	MemberCouponAdapter adapter;
	private TextView titleView;
	LinearLayout exceptionLayout;
	TextView exceptionText;
	PullDownListView pullDownView;
	LinearLayout loadingFooter;
	private TextView merchantNameView;	
	Button stateButton;
	
	/**********************others************************/	
	ConfirmDialog messageHelper;
	private ListBridge couponRequest;
	ArrayList<Coupon> coupons;
	/******************加载列表的数据之变量相关****************/
	int pageSize = 10;/* 页码长度 */
	int totalCount;/* 总数 */
	int loadState = 1;// 正在加载列表的状态指标：0-正在加载，1-加载完毕，2-加载失败
	String stateFilter = "-1";// -1:全部，0:未消费，1:已消费，2:已过期
	
	/**
	 * 加载优惠券数据
	 * @param startIndex
	 * @param cleanData
	 */
	private void loadCoupons(int startIndex, boolean cleanData) {
		// startIndex is a 1-based page number. Online, five parameters go out in order: user guid,
		// companyId, stateFilter, page and pageSize. Offline, only companyId, stateFilter and page
		// go to couponRequest.refresh, and the no-internet message is shown as well. Both paths
		// pass cleanData to the callback.
		if(SystemUtil.isNetworkAvailable()) {
			String[] params = new String[] {UserSession.getGuid(), companyId, stateFilter, startIndex + "", pageSize + ""};		
			couponRequest.load(new MemberCouponLoadCallback(this, cleanData), params);
		} else {
			String[] offlineParams = new String[]{companyId, stateFilter, startIndex + ""};		
			couponRequest.refresh(new MemberCouponLoadCallback(this, cleanData), offlineParams);
			messageHelper.showMessage(getString(R.string.comm_no_internet));
		}
	}
	
	/** 错误显示 **/
	void showError(String message) {
		couponList.setVisibility(View.GONE);
		exceptionLayout.setVisibility(View.VISIBLE);
		exceptionText.setText(message);
	}
	
	/** 显示优惠券状态选择框 **/
	void showStateDialog(String state) {
		// The dialog is shown before its window content is set, so the views below are looked up
		// after setContentView. The box for the current state is checked, and any state other than
		// "-1", "0" or "1" checks the expired box. Each row and each box gets its own listener
		// holding the current state and the dialog.
		Dialog dialog = new MemberCouponStatusDialog(this, this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.my_coupon_status_pop_new);
		window.setWindowAnimations(R.style.statusselectdialog);
		View allLayout = window.findViewById(R.id.layout_all);
		View noConsumeLayout = window.findViewById(R.id.layout_no_consume);
		View consumedLayout = window.findViewById(R.id.layout_consumed);
		View expiredLayout = window.findViewById(R.id.layout_expired);
		CheckBox allBox = (CheckBox) window.findViewById(R.id.chx_all);
		CheckBox noConsumeBox = (CheckBox) window.findViewById(R.id.chx_no_consume);
		CheckBox consumedBox = (CheckBox) window.findViewById(R.id.chx_consumed);
		CheckBox expiredBox = (CheckBox) window.findViewById(R.id.chx_expired);
		if (state.equals("-1")) {
			allBox.setChecked(true);
		} else if (state.equals("0")) {
			noConsumeBox.setChecked(true);
		} else if (state.equals("1")) {
			consumedBox.setChecked(true);
		} else {
			expiredBox.setChecked(true);
		}
		allLayout.setOnClickListener(new CouponUseNoneClickListener(this, state, dialog));
		noConsumeLayout.setOnClickListener(new CouponUnusedClickListener(this, state, dialog));
		consumedLayout.setOnClickListener(new CouponUsedClickListener(this, state, dialog));
		expiredLayout.setOnClickListener(new CouponExpiredClickListener(this, state, dialog));
		allBox.setOnClickListener(new CouponFilterNoneClickListener(this, state, dialog));
		noConsumeBox.setOnClickListener(new CouponFilterUnusedClickListener(this, state, dialog));
		consumedBox.setOnClickListener(new CouponFilterUsedClickListener(this, state, dialog));
		expiredBox.setOnClickListener(new CouponFilterExpiredClickListener(this, state, dialog));
	}
	
	/** 切换优惠券状态并重新刷新 **/
	void changeState(String state) {
		// Any unrecognised value falls back to "2", matching how showStateDialog checks the
		// expired box.
		if (state.equals("-1")) {
			stateFilter = "-1";
			stateButton.setText("全部");
		} else if (state.equals("0")) {
			stateFilter = "0";
			stateButton.setText("未消费");
		} else if (state.equals("1")) {
			stateFilter = "1";
			stateButton.setText("已消费");
		} else {
			stateFilter = "2";
			stateButton.setText("已过期");
		}
		// The reload runs through the pull-down view's refresh, which reports to onRefresh, so the
		// list restarts at page 1 using the new stateFilter.
		pullDownView.startRefreshDirectly();
	}
	
	private String companyId;
	private String companyName;
	@Override
	public final void onRefresh() {
		// Hides any earlier error before loading page 1 with cleanData set to true.
		exceptionLayout.setVisibility(View.GONE);
		loadCoupons(1, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_coupon);
		
		Bundle bundle = this.getIntent().getExtras();
    	// Without extras, companyId and companyName stay null; the name view then shows no text
    	// and requests carry null for the company.
    	if(bundle!=null) {
    		companyId = bundle.getString(MemberCouponActivity.companyIdExtra);
    		companyName = bundle.getString(MemberCouponActivity.companyNameExtra);
    	}
    	
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setText("我的优惠券");
		
		//上拉加载更多
		loadingFooter = (LinearLayout)getLayoutInflater().inflate(R.layout.loading_add_data, null);

		// 初始化空列和网络请求访问器
		messageHelper = new ConfirmDialog(this);
		couponRequest = new ListBridge();
		coupons = new ArrayList();
		//显示门店名称
		merchantNameView = (TextView)findViewById(R.id.coupon_merchant_name);
		merchantNameView.setText(companyName);				
		
		couponList = (ListView)findViewById(R.id.member_coupon_list);
		adapter = new MemberCouponAdapter(this);
		// Adding the footer before setAdapter and removing it right after lets onScroll attach it
		// later on platforms before API 19.
		couponList.addFooterView(loadingFooter);// 设置列表显示的头
		couponList.setAdapter(adapter);
		couponList.removeFooterView(loadingFooter);
		
		//网络异常显示
		exceptionLayout = (LinearLayout)findViewById(R.id.lay_member_coupon_exception);
		exceptionText = (TextView)findViewById(R.id.txt_member_coupon_exception);
		
		pullDownView = (PullDownListView)findViewById(R.id.coupon_pull_down_view);
		pullDownView.setRefreshCallback(this);
		pullDownView.hideDivider();
		couponList.setOnScrollListener(this);
		
		stateButton = (Button)findViewById(R.id.btn_coupon_state);
		stateButton.setOnClickListener(new MemberCouponRetryClickListener(this));
		pullDownView.startRefreshDirectly();				
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		couponList.removeFooterView(loadingFooter);
		loadingFooter.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,  int visibleItemCount, int totalItemCount) {
		// The next page is requested only when fewer than totalCount coupons are shown, the end is
		// visible, and loadState is neither 0 nor 2. For example, 10 loaded coupons lead to page
		// 2.
		if (adapter.getCount()<totalCount && firstVisibleItem+visibleItemCount>=totalItemCount && (loadState!=0&&loadState!=2)){
			loadState = 0;//修改状态
	    	couponList.addFooterView(loadingFooter);//设置列表显示的头
	    	loadCoupons(adapter.getCount()/pageSize+1,false);
	    }
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
