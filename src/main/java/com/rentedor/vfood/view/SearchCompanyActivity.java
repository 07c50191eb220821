/*
 * Restaurant search input screen. On create it focuses the search field, schedules a timer task
 * after 300 ms, and asks TypedLoader.loadLatest for suggestions for the history list; clearing the
 * field repeats that request. The search button needs a non-empty keyword and a network
 * connection. It then saves the company, opens SearchResultActivity with that company's id and
 * name, sets RESULT_OK and finishes. The right button shows the session city name, which is
 * refreshed on each resume.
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

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.TypedLoader;
import com.rentedor.vfood.api3.FriendApi;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CompanyInfo;

import java.util.ArrayList;
import java.util.Timer;

/**
 * <p>
 * Description: 搜索首页
 * </p>
 */
public class SearchCompanyActivity extends Activity implements View.OnClickListener {
	private Context context;
	EditText searchEdit;

	private Button searchButton;
	String keyword;

	private Button backButton;
	ArrayList history;
	private ListView historyList;
	SearchCompanyAdapter historyAdapter;
	InputMethodManager inputMethodManager;
	TextView addMerchantHint;
	private Button rightButton;
	String companyId, cityName,companyName;
	private ImageView clearButton; // 清除按钮
	LinearLayout noResultLayout;
	RelativeLayout resultLayout;
	ConfirmDialog toaster;
	/** Activity标题 */
	private TextView titleText;
	boolean autoFocus = true;
	TypedLoader companyService;
	CompanyInfo company;
	/**
	 * Creates a new FriendApi for each save.
	 */
	static void saveCompany(CompanyInfo company) {	
		FriendApi service = new FriendApi();
		service.saveCompany(company);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏虚拟键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.search_company_input);

		context = this;
		toaster = new ConfirmDialog(context);
		company = new CompanyInfo();
		companyService = new TypedLoader();
		searchButton = (Button) findViewById(R.id.btn_search);
		clearButton = (ImageView) findViewById(R.id.img_clear);
		searchEdit = (EditText) findViewById(R.id.edt_search);
		backButton = (Button) findViewById(R.id.btn_back);
		historyList = (ListView) findViewById(R.id.search_history_list);
		noResultLayout = (LinearLayout) findViewById(R.id.search_merchant_no_result_layout);
		resultLayout = (RelativeLayout) findViewById(R.id.search_merchant_result_layout);
		addMerchantHint = (TextView) findViewById(R.id.addMerchant_test);
		titleText = (TextView) this.findViewById(R.id.txt_title);
		titleText.setText("找餐厅");
		rightButton = (Button) this.findViewById(R.id.btn_right);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		searchEdit.requestFocus();

		Timer timer = new Timer();
		timer.schedule(new ShowSearchKeyboardTask(this), 300);

		historyList.setOnItemClickListener(new SearchItemClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchCompanyEditorListener(this));
		searchEdit.addTextChangedListener(new SearchCompanyTextWatcher(this));
		rightButton.setOnClickListener(new SearchCompanyCityClickListener(this));
		history = new ArrayList();
		historyAdapter = new SearchCompanyAdapter(this, context);
		historyList.setAdapter(historyAdapter);

		companyService.loadLatest(new SearchCompanySuggestCallback(this));
		
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// cityName holds the session city id, not its name; it is refreshed on each resume
		// together with the button label.
		cityName = UserSession.getCityId();
		rightButton.setText(UserSession.getCityName());
	}

	@Override
	public void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
	}

	/**
	 * 当事件发生时处理逻辑
	 * 
	 * @param v
	 *            相应事件的view
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.btn_search:
			// The keyword is trimmed, so input made only of whitespace counts as empty and shows
			// the prompt.
			keyword = searchEdit.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				toaster.showMessage("您还没有输入商户名");
			} else {
				// 判断网络
				if (SystemUtil.isNetworkAvailable()) {
					// The extras come from the company field, not from the typed keyword; the
					// keyword only decides whether the search goes ahead.
					saveCompany(company);
					Intent resultIntent = new Intent(this, SearchResultActivity.class);
					intent = new Intent(this, SearchResultActivity.class);
					bundle = new Bundle();
					companyId = company.getCompanyId();
					companyName = company.getCompanyName();
					bundle.putString(SearchResultActivity.storeIdKey,
							companyId);// 商户ID 
					bundle.putString(SearchResultActivity.keywordKey, companyName);// 搜索关键字
					intent.putExtras(bundle);
					// -1 is Activity.RESULT_OK. The result intent carries no extras, and a
					// separate intent starts the result screen.
					setResult(-1, resultIntent);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);					
				} else {
					ToastUtil.showShort(getString(R.string.comm_no_internet));
				}
			}
			break;
		case R.id.img_clear:
			// Clearing the field also repeats the suggestion request made in onCreate.
			searchEdit.setText("");
			companyService.loadLatest(new SearchCompanySuggestCallback(this));
			break;
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	/**
	 * 释放资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request started through companyService, including the suggestion loads.
		companyService.cancelAll(); 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
