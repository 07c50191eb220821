/*
 * Shows a company's member deals in a list that loads ten at a time through dealRequest, with
 * results handed to MemberDealListLoadCallback. The company id comes from saved state or the
 * intent and is saved again in onSaveInstanceState. The footer view doubles as the busy marker,
 * because a further page is requested only when no footer is attached. A result with request code
 * 0 and RESULT_OK sets the count of the deal at position to 1 and refreshes the list.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ThreeArgBridge;
import com.rentedor.vfood.entity.CountEntity;

import java.util.ArrayList;

public class MemberDealListActivity extends Activity implements OnScrollListener{
	LinearLayout loadingLayout = null;
	LinearLayout errorLayout = null;
	TextView errorText = null;
	private TextView titleView = null;
	ListView dealList = null;
	LinearLayout loadingFooter;//loading框
	private ThreeArgBridge dealRequest = null;
	ConfirmDialog messageHelper = null;
	ArrayList deals = null;
	MemberDealListAdapter adapter = null;
	private String companyId = "";
	int totalCount = 0;
	
	int position = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// position must index a deal already held in deals when this result arrives.
		if (requestCode == 0 && RESULT_OK == resultCode){
			((CountEntity)deals.get(position)).setCount(1);
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_list);
		//读取信息
		if (savedInstanceState != null){
			// Saved state takes precedence over the intent, so a recreated activity keeps the id
			// it had.
			companyId = savedInstanceState.getString("company_id");
		} else {
			Intent intent = this.getIntent();
			if (intent != null){
				companyId = intent.getStringExtra("company_id");
			}
		}
		loadingLayout = (LinearLayout)findViewById(R.id.layoutLoadingData);
		errorLayout = (LinearLayout)findViewById(R.id.layoutError);
		errorText = (TextView)findViewById(R.id.txtErrorInfo);
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		
		dealList = (ListView)findViewById(R.id.listDeal);
		loadingFooter = (LinearLayout)getLayoutInflater().inflate(R.layout.loading_add_data, null);
		
		titleView.setText(R.string.member_deal_info);
		adapter = new MemberDealListAdapter(MemberDealListActivity.this);
		deals = new ArrayList();
		adapter.setDeals(deals);
		//list初始化
		dealList.addFooterView(loadingFooter);// 设置列表显示的头
		// The footer is left attached here, so onScroll requests no page until it is removed.
		dealList.setAdapter(adapter);
		dealList.setOnScrollListener(this);
		
		messageHelper = new ConfirmDialog(this);
		dealRequest = new ThreeArgBridge();
		// The first request asks for page "1" with size "10".
		dealRequest.submit(new MemberDealListLoadCallback(this, (byte) 0), companyId, "1", String.valueOf(10));
	}

	@Override
	protected void onDestroy() {
		dealList.removeFooterView(loadingFooter);
		loadingFooter.setVisibility(View.GONE);
		// Pending requests are cancelled before the base class tears down.
		dealRequest.cancelAll();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("company_id", companyId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)   
		{  
			this.finish();
	    	this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);   
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, 20 loaded deals with totalCount 45 request page 20/10+1 = 3.
		if (deals.size()<totalCount && firstVisibleItem+visibleItemCount>=totalItemCount && dealList.getFooterViewsCount() == 0){
			dealList.addFooterView(loadingFooter);
			dealRequest.submit(new MemberDealListLoadCallback(this, (byte) 0), companyId, String.valueOf((deals.size()/10+1)), String.valueOf(10));
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

}
