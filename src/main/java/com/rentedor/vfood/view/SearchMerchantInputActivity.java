/*
 * Lets the user type a merchant name, search for it and pick from the results. The search button's
 * handler trims the input, checks the network and for an empty keyword, then calls the
 * OrderManager's cancelOrder with GPS city id, keyword, coordinate string and a first page of 50,
 * handing the reply to MerchantSearchCallback. Typing, editor actions, row taps, the add-merchant
 * row and the delayed keyboard opening are handled by separate classes that receive this activity.
 * The access type and photo directory come from the launching intent or, after recreation, from
 * the saved state, and are written back in onSaveInstanceState.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;
import java.util.Timer;

public class SearchMerchantInputActivity extends Activity implements View.OnClickListener{

	/**
	 * A ConfirmDialog used here only to show short messages such as the no-network and
	 * empty-keyword notices.
	 */
	private com.rentedor.framework.ui.ConfirmDialog toast;
	InputMethodManager inputMethodManager;
	EditText searchInput;
	String keyword;
	ListView historyList;
	MerchantListAdapter historyAdapter;
	ArrayList<MapEntity> history;
	LinearLayout addressLayout;
	TextView addMerchantText;
	RelativeLayout resultLayout;
	LinearLayout noResultLayout;
	private Context context;
	com.rentedor.vfood.api.OrderManager merchantService;
	private ImageView clearButton;
	private Button backButton;
	private TextView titleText;
	
	String accessType;
	Button searchButton;
	String photoDir;
	
	/**
	 * A DatabaseException from saveTimestamp is printed and swallowed, so callers never learn that
	 * saving failed.
	 */
	static void saveKeyword(String keyword) {
		try {
			new com.rentedor.vfood.api3.ShopApi().saveTimestamp(keyword);
		} catch (com.rentedor.framework.exception.DatabaseException e) {
			e.printStackTrace();
		}
	}
	
	public void onClick(View v) {
    	switch (v.getId()) {
    		case R.id.btn_back:
    			finish();
    			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    			break;
    		case R.id.btn_search:
    			// Trimmed first, so input of only spaces counts as empty and gets the prompt
    			// instead of a request.
    			keyword = searchInput.getText().toString().trim();
	    		if (!SystemUtil.isNetworkAvailable()) {
	    			toast.show(getString(R.string.comm_no_internet));				
	    		} else {
	    			if (TextUtils.isEmpty(keyword)) {
	    				toast.show("请输入商户名");
	    			} else {
	    				// Parameter order: GPS city id, keyword, "lon,lat" or "", page number,
	    				// page size.
	    				Object[] params = new Object[5];
	    				params[0] = UserSession.getGpsCityId(); 
	    				// With an empty GPS city id nothing is sent and no message is shown.
	    				if (!TextUtils.isEmpty(params[0].toString())) {
	    					params[1] = keyword;
	        				if (!TextUtils.isEmpty(UserSession.getLon())
	    		            		&& !TextUtils.isEmpty(UserSession.getLat())){
	    		        	    // Longitude comes first, joined by a comma; if either value is
	    		        	    // missing an empty string is sent instead.
	    		        	    params[2] = UserSession.getLon() + "," + UserSession.getLat();
	    					} else {
	    						params[2] = "";
	    					}
	    					// Page and size go as the strings "1" and "50", unlike the Integer
	    					// paging values in SearchMerchantActivity.
	    					params[3] = "1";
	    					params[4] = "50";		
	    					merchantService.cancelOrder(new MerchantSearchCallback(this), params);
	    					// Disabled after sending to block repeated taps; nothing in this class
	    					// enables it again.
	    					searchButton.setEnabled(false);
	    				}  	        					        								 
	    			}
	    		}
    			break;
    		case R.id.img_clear:
    			searchInput.setText("");
    			break;
    		default:
    	}
    }
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes for the keyboard and starts with it hidden; the Timer below opens it
        // later.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.search_merchant_input);
        // After recreation the two values come from the saved Bundle, otherwise from the launching
        // intent.
        if (savedInstanceState != null) {
			accessType = savedInstanceState.getString("KEY_ACCESS_TYPE");
			photoDir = savedInstanceState.getString("KEY_PHOTO_DIC");
		} else {
			Bundle extras = getIntent().getExtras();
			// The launching intent must carry extras, because getExtras returns null when none
			// were put.
			photoDir = extras.getString("KEY_PHOTO_DIC");
			accessType = extras.getString("KEY_ACCESS_TYPE");
		}
        context = this;
        toast = new com.rentedor.framework.ui.ConfirmDialog(SearchMerchantInputActivity.this);
		merchantService = new com.rentedor.vfood.api.OrderManager();  
        searchButton = (Button) findViewById(R.id.btn_search);        
        clearButton = (ImageView) findViewById(R.id.img_clear);
        searchInput = (EditText) findViewById(R.id.edt_search); 
        backButton = (Button) findViewById(R.id.btn_back);
        historyList = (ListView) findViewById(R.id.search_history_list);
        noResultLayout = (LinearLayout) findViewById(R.id.search_merchant_no_result_layout);
		resultLayout = (RelativeLayout) findViewById(R.id.search_merchant_result_layout);
		addressLayout = (LinearLayout) findViewById(R.id.my_address_layout);
		addMerchantText = (TextView) findViewById(R.id.addMerchant_test);
		titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText("选择商家");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchInput.requestFocus();	
		// ShowKeyboardTask3 runs once after 300 ms on the Timer's own background thread, not the
		// UI thread.
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask3(this), 300);		
        searchInput.setOnEditorActionListener(new MerchantSearchEditorActionListener(this));
        historyList.setOnItemClickListener(new MerchantItemClickListener(this));
        searchInput.addTextChangedListener(new MerchantSearchTextWatcher(this));
        addressLayout.setOnClickListener(new AddMerchantClickListener(this));
        // The history list starts empty; the adapter gets both this activity and its context.
        history = new ArrayList();
        historyAdapter = new MerchantListAdapter(this, context);
        historyList.setAdapter(historyAdapter);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		merchantService.cancelAll();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
 			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			r = true;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any result other than RESULT_OK closes this screen as well; an OK reply to request 0 is
    	// passed on to this screen's caller before closing, and OK replies to other codes leave it
    	// open.
    	if (resultCode != RESULT_OK) {
    		finish();
    	} else {
	    	switch (requestCode) {
	    	case 0:
	    		setResult(RESULT_OK);
	    		finish();
	    		break;
	    	default:
	    	}	    	
    	}
    }
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys as the intent extras, so onCreate reads either source under one set
		// of names.
		outState.putString("KEY_ACCESS_TYPE", accessType);
		outState.putString("KEY_PHOTO_DIC", photoDir);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, which has already read these keys from the same Bundle.
		accessType = savedInstanceState.getString("KEY_ACCESS_TYPE");
		photoDir = savedInstanceState.getString("KEY_PHOTO_DIC");
	}
}
