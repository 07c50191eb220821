/*
 * Shows a paged list of merchants for the selected city and loads further pages as the user
 * scrolls to the bottom. onCreate picks one of two calls on the OrderManager service: createOrder
 * with the user's "lon,lat" string when both coordinates exist and the GPS city equals the
 * selected city, otherwise updateOrder with an empty coordinate. requestType remembers that choice
 * so onScroll asks for later pages the same way. Replies go to SearchMerchantCallback objects,
 * built with false for the first request and true for each later page. Taps on the search bar,
 * touches and row picks on the list go to separate listener classes that receive this activity.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchMerchantActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * 1 means paging by coordinates through createOrder and 2 means city-wide paging through
	 * updateOrder; onCreate sets it and useCityRequest can force 2.
	 */
	int requestType = 1;
	int pageSize = 10;
	boolean loading = false;
	/**
	 * Only the first request uses this; onScroll computes later page numbers from the adapter's
	 * row count instead.
	 */
	int pageIndex = 1;
	/**
	 * Pattern "#0.0" keeps at least one integer digit and one decimal, so 3 becomes "3.0" and 0.5
	 * stays "0.5".
	 */
	DecimalFormat ratingFormat = new DecimalFormat("#0.0");
	
	ListView merchantList;
	SearchMerchantAdapter merchantAdapter;
	ArrayList merchants;
	TextView searchResultText;
	com.rentedor.vfood.api.OrderManager merchantService;
	
	LinearLayout footerView;
	LinearLayout progressBarLayout;
	/**
	 * onScroll loads more only while the adapter holds fewer rows than this, so while it is 0 no
	 * further page is requested.
	 */
	int totalCount;
    /**
     * onScroll starts a request only when this is neither 0 nor 2, and sets it to 0 at once so
     * further scroll events send nothing until it changes again.
     */
    int loadState;
	private TextView titleText;
	
	private LinearLayout searchLayout;
	private Button backButton;
	
	// Switches paging to the city-wide request
	static void useCityRequest(SearchMerchantActivity activity) {
		// Only later pages are affected; a request that onCreate already sent is not reissued.
		activity.requestType = 2;
	}
	
    public void onClick(View v) {
    	switch (v.getId()) {
    	// Leaves with the same slide-out animation as the hardware back key in onKeyDown.
    	case R.id.btn_back:
    		finish();
    		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    		break;
    	default:
    	}
    }
    
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_merchant);  
        merchantList = (ListView) findViewById(R.id.search_merchant_list);
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        searchResultText = (TextView) findViewById(R.id.search_result_txt);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.txt_title);
        titleText.setText("搜索商家");
        //初始化商户列表接口
        merchantService = new com.rentedor.vfood.api.OrderManager();  
        merchants = new ArrayList();
        merchantAdapter = new SearchMerchantAdapter(SearchMerchantActivity.this);
        //设置等待提示
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.loading_add_data, null);
        progressBarLayout = (LinearLayout) footerView.findViewById(R.id.progress_bar_layout);
        progressBarLayout.setVisibility(View.VISIBLE);
        merchantList.addFooterView(footerView);
        merchantList.setAdapter(merchantAdapter);
        merchantList.setOnScrollListener(this);        
        searchLayout.setOnClickListener(new SearchMerchantInputClickListener(this));
        merchantList.setOnTouchListener(new SearchMerchantTouchListener(this));
        merchantList.setOnItemClickListener(new SearchMerchantItemClickListener(this));
        searchResultText.setText("加载中，请稍候！");
        // Example: with both coordinates set and GPS city equal to the selected city, createOrder
        // gets ["lon,lat", cityId, 1, 10]; if the user picked another city, updateOrder gets ["",
        // cityId, 1, 10] instead.
        if(!TextUtils.isEmpty(UserSession.getLon())
        		&& !TextUtils.isEmpty(UserSession.getLat())
        		&& UserSession.getGpsCityId().equals(UserSession.getCityId())){
        	merchantService.createOrder(new SearchMerchantCallback(this, false), new Object[]{UserSession.getLon() + "," + UserSession.getLat(), UserSession.getCityId(), pageIndex, pageSize});
        	requestType = 1;
        }else{
        	merchantService.updateOrder(new SearchMerchantCallback(this, false), new Object[]{"", UserSession.getCityId(), pageIndex, pageSize});
        	requestType = 2;
        }
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the service's outstanding requests once the screen is destroyed.
		merchantService.cancelAll();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r;
		// Back is consumed here (returns true) so the slide animation replaces the default
		// transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
 			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			r = true;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// started the activity.
		setIntent(intent);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A new page is requested only when more rows exist, no load is flagged, and the last
		// visible position reaches totalItemCount, which includes the footer.
		if (merchantAdapter.getCount() < totalCount) {
			if (!loading) {
				if (firstVisibleItem + visibleItemCount >= totalItemCount) {			
					if (loadState != 0 && loadState != 2) {
						loadState = 0;
						progressBarLayout.setVisibility(View.VISIBLE);
						merchantList.addFooterView(footerView);
						// Integer division: with 20 rows and pageSize 10 this asks for page 3; 25
						// rows also gives page 3.
						int nextPage = (merchantAdapter.getCount() / pageSize) + 1;
						if(requestType == 1){
							// In coordinate mode the location and city are checked again, and if
							// they no longer hold no request is sent.
							if(!TextUtils.isEmpty(UserSession.getLon())
				            		&& !TextUtils.isEmpty(UserSession.getLat())
				            		&& UserSession.getGpsCityId().equals(UserSession.getCityId())){
						        merchantService.createOrder(new SearchMerchantCallback(this, true), new Object[]{UserSession.getLon() + "," + UserSession.getLat(), UserSession.getCityId(), nextPage, pageSize});
							}			            
						}else{
							merchantService.updateOrder(new SearchMerchantCallback(this, true), new Object[]{"", UserSession.getCityId(), nextPage, pageSize});
						}
					}						
				}
			}
		} 		
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
