/*
 * Lists people matching a search in the current city, starting with an empty-keyword search on
 * open when the network is available. search cancels pending code-2 requests on the OrderLoader,
 * then sends the city id and keyword with a RecommendSearchCallback; clearing, typing, the search
 * button and row taps are handled by listener classes built with this activity. A screen opened
 * with request code 0 reports a follow flag, which is kept in followed and returned to the caller
 * with weiboId when the user presses back.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.OrderLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.RecommendPerson;

import java.util.ArrayList;

public class SearchRecommendActivity extends Activity {

	private Context context;
	EditText searchInput;
	ListView recommendList;
	LinearLayout noResultLayout;
	RecommendListAdapter recommendAdapter;
	ArrayList<RecommendPerson> items;		
	private OrderLoader recommendService;
	private Button searchButton;
	private ImageView clearButton;
	private TextView titleText;
	com.rentedor.framework.ui.ConfirmDialog confirmDialog;
	/**
	 * Starts false and is overwritten by every OK result for request 0, so it reflects only the
	 * latest reply.
	 */
	private boolean followed = false;
	String weiboId = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the merchant input screen, the keyboard is shown as soon as the window opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		setContentView(R.layout.search_recommend);
		context = this;
		confirmDialog = new com.rentedor.framework.ui.ConfirmDialog(context);
		items = new ArrayList();
		recommendService = new OrderLoader();
		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText("找吃货");
		searchInput = (EditText) findViewById(R.id.edt_search);
		searchInput.requestFocus();
		searchButton = (Button) findViewById(R.id.btn_search);
		clearButton = (ImageView) findViewById(R.id.img_clear);
		noResultLayout = (LinearLayout) findViewById(R.id.search_merchant_no_result_layout);
		recommendList = (ListView) findViewById(R.id.search_recommend_list);
		recommendAdapter = new RecommendListAdapter(this, context);
		recommendList.setAdapter(recommendAdapter); 
		// Without a network only the dialog is shown and the list stays empty until the user
		// searches.
		if (SystemUtil.isNetworkAvailable()) {
			search("");
		} else {
			confirmDialog.show(getString(R.string.comm_no_internet));
		}
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		searchInput.addTextChangedListener(new RecommendTextWatcher(this));
		searchButton.setOnClickListener(new RecommendSearchClickListener(this));
		recommendList.setOnItemClickListener(new RecommendItemClickListener(this));
	}
	
	final void search(String keyword) {		
		// Pending code-2 requests are cancelled before each new query; onDestroy cancels the same
		// code.
		recommendService.cancelByCode(2);
		String[] params = new String[]{UserSession.getCityId(), keyword};
		recommendService.update(new RecommendSearchCallback(this), params);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is always RESULT_OK; weiboId stays "" unless other code sets it.
			Intent back = new Intent();
			back.putExtra("status_follow", followed);
			back.putExtra("KEY_HIS_WEIBO_ID", weiboId);
			setResult(Activity.RESULT_OK, back);
 			finish();
 			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			r = true;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	recommendService.cancelByCode(2);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if (resultCode == Activity.RESULT_OK) {
    		switch (requestCode) {
    		case 0:
    			// data must be non-null here; a missing extra reads as false, and the if/else
    			// simply copies the value into followed.
    			boolean _isFollow = data.getBooleanExtra("status_follow", false);
    			if (_isFollow == true) {
    				followed = true;
    			} else {
    				followed = false;
    			}
    			break;
    			default:
    		}
    	}
    }
}
