/*
 * Binds a phone number to a member card or joins a membership, depending on bindCardType. Type 1
 * shows the form at once with join texts. Any other type loads a summary through bindTask and
 * BindCardCallback and uses bind texts, and type 2 also broadcasts "ecard_guided" at start. The
 * type, card and access type come from saved state when present, otherwise from the intent. The
 * auth-code and bind buttons use listener classes given this activity, which can reach its
 * package-visible views, bindTask and countDownTimer.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.BrandService;
import com.rentedor.vfood.entity.MemberCard;

/**
 * 绑定卡/会员
 *
 */
public class BindCardActivity extends Activity {

	/**
	 * 0 is the default when neither the intent nor saved state sets a value; onCreate gives 1 and
	 * 2 their special handling.
	 */
	int bindCardType = 0;
	int joinMemberAccessType = 0;
	/**
	 * onCreate replaces this with the deserialized value, so it becomes null if the extra or saved
	 * entry is missing.
	 */
	MemberCard merchantInfo = new MemberCard();

	private TextView titleText = null;
	LinearLayout loadingLayout = null;
	ScrollView contentScroll = null;
	LinearLayout bindedPhonesLayout = null;
	TextView bindedPhonesText = null;
	EditText phoneEdit = null;
	Button authCodeButton = null;
	ProgressBar authCodeLoading = null;
	EditText authCodeEdit = null;
	Button bindButton = null;
	ProgressBar bindLoading = null;
	private TextView noticeText = null;
	InputMethodManager inputMethodManager = null;
	ConfirmDialog toastLoader = null;

	BrandService bindTask = null;

	/**
	 * Created with the instance and given this activity; like the views above, it is
	 * package-visible so helper classes can reach it.
	 */
	CountDownTimer countDownTimer = new BindCardCountDownTimer(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result for request code 0 closes this screen. For type 0 it first broadcasts
		// "ecard_guided" with card_current_tab 0, then returns RESULT_OK to the caller.
		if (RESULT_OK == resultCode && requestCode == 0) {
			if (this.bindCardType == 0) {
				Intent cardIntent = new Intent("ecard_guided");
				cardIntent.putExtra("card_current_tab", 0);
				sendBroadcast(cardIntent);
			}
			setResult(RESULT_OK);
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("bind_card_type", bindCardType);
		outState.putSerializable("merchant_info", merchantInfo);
		outState.putInt("join_member_access_type", joinMemberAccessType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The keyboard stays hidden on entry, and the window resizes when it opens so the form
		// fields stay reachable.
		getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE  
            ); 
		
		setContentView(R.layout.bind_card);
		// Saved state takes precedence so the type and card survive recreation. With neither saved
		// state nor an intent, the field defaults remain.
		if (savedInstanceState != null) {
			bindCardType = savedInstanceState.getInt("bind_card_type", 0);
			merchantInfo = (MemberCard) savedInstanceState.getSerializable("merchant_info");
			joinMemberAccessType = savedInstanceState.getInt("join_member_access_type", 0);
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				bindCardType = intent.getIntExtra("bind_card_type", 0);
				merchantInfo = (MemberCard) intent.getSerializableExtra("merchant_info");
				joinMemberAccessType = intent.getIntExtra("join_member_access_type", 0);
			}
		}

		titleText = (TextView) findViewById(R.id.comm_txt_title);
		loadingLayout = (LinearLayout) findViewById(R.id.layoutLoadingData);
		contentScroll = (ScrollView)findViewById(R.id.scrollContent);
		bindedPhonesLayout = (LinearLayout) findViewById(R.id.layoutBindedPhones);
		bindedPhonesText = (TextView) findViewById(R.id.txtBindedPhones);
		phoneEdit = (EditText) findViewById(R.id.edtPhoneNumber);
		authCodeButton = (Button) findViewById(R.id.btnGetAuthCode);
		authCodeEdit = (EditText) findViewById(R.id.edtAuthCode);
		authCodeLoading = (ProgressBar) findViewById(R.id.layoutGetAuthCodeLoading);
		bindButton = (Button) findViewById(R.id.btnBindMobile);
		bindLoading = (ProgressBar) findViewById(R.id.layoutBindLoading);
		noticeText = (TextView)findViewById(R.id.txtNotice);
		bindTask = new BrandService();
		
		if (1 == bindCardType) {
			// Joining loads no summary, so the loading layout is hidden, the form is shown
			// immediately and the bound-phones row is dropped.
			loadingLayout.setVisibility(View.GONE);
			contentScroll.setVisibility(View.VISIBLE);
			bindedPhonesLayout.setVisibility(View.GONE);
			noticeText.setText(getString(R.string.member_join_notice_content));
			titleText.setText(getString(R.string.member_join));
		} else {
			// For other types the visibility of the views is not changed here; the summary reply
			// goes to BindCardCallback.
			bindTask.loadSummary(new BindCardCallback(this));
			noticeText.setText(getString(R.string.member_bind_notice_content));
			titleText.setText(getString(R.string.member_bind_mobile));
		}

		authCodeButton.setOnClickListener(new BindCardClickListener2(this));

		bindButton.setOnClickListener(new BindCardSubmitListener(this));
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		toastLoader = new ConfirmDialog(this);
		
		if (2 == bindCardType) { // 通知会员信息tab更新界面
			// This runs on every onCreate for type 2, including recreation after a configuration
			// change.
			Intent broadIntent = new Intent("ecard_guided");
			broadIntent.putExtra("card_current_tab", 0);
			sendBroadcast(broadIntent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests started by bindTask are cancelled together with the activity.
		bindTask.cancelAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key is consumed and finishes with the slide-right animation instead of the
		// default transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	   
	}
}
