/*
 * Collects a name, birthday and gender to complete the user's profile, then submits them either as
 * a card binding or as a registration with a merchant's card. onCreate reads the bind type, phone
 * number, merchant card, access type and position from saved state or the intent, and title()
 * finds the views and starts loading the user's info. The loading layout shows and the form body
 * is hidden until then. submitUserInfo checks the fields in order and picks the request by type,
 * showing the progress bar and hiding the OK button while it runs.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ListService;
import com.rentedor.vfood.entity.MemberCard;

import java.util.Calendar;

/**
 * 完善个人资料
 * 
 */

public class UserInfoPerfectActivity extends Activity {

	private TextView titleView, agreementContent;
	TextView infoTextView;
	EditText nameEdit;
	RadioGroup genderGroup;
	private CheckBox agreementCheck;
	Button okButton, birthButton;
	private LinearLayout agreementLayout;
	LinearLayout loadingLayout, bodyLayout;
	private TextView loadingFailText;
	ProgressBar loadingProgress;
	private ProgressBar loadingFailProgress;
	/**
	 * bindCardType defaults to 1 when the bundle or intent lacks it.
	 */
	int bindCardType,joinMemberAccessType; // 绑定方式
	String phoneNumber; // 手机号码
	ListService userInfoService;
	ConfirmDialog dialogHelper;
	InputMethodManager inputMethodManager;
	MemberCard merchantInfo;
	Context context;
	Calendar calendar;
	/**
	 * Read from saved state or the intent, defaulting to 0.
	 */
	int positionIndex = 0;
	int birthYear, birthMonth, birthDay;

	/**
	 * 校验输入并提交资料
	 */
	static void submitUserInfo(UserInfoPerfectActivity activity, int type) {
		// Checks in order: empty name, trimmed name longer than 15 characters, then empty
		// birthday; the first failure shows a message and nothing is sent.
		if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
			activity.dialogHelper.showMessage("请输入姓名！");
		} else if (activity.nameEdit.getText().toString().trim().length() > 15) {
			activity.dialogHelper.showMessage("姓名不能超过15个字哦");
		} else if (TextUtils.isEmpty(activity.birthButton.getText().toString())) {
			activity.dialogHelper.showMessage("请输入生日！");
		} else if (type != 1) {
			// Binding (type 0 from the wallet, 2 from the card guide) has no merchant. The order is
			// fixed: name, birthday, phone, gender. Gender stays null if neither radio button is checked.
			String[] params = new String[4];
			params[0] = activity.nameEdit.getText().toString().trim();
			params[1] = activity.birthButton.getText().toString().trim();
			params[2] = activity.phoneNumber;
			if (activity.genderGroup.getCheckedRadioButtonId() == R.id.radiobtn_male) {
				params[3] = "1";
			} else if (activity.genderGroup.getCheckedRadioButtonId() == R.id.radiobtn_female) {
				params[3] = "2";
			}
			activity.loadingProgress.setVisibility(View.VISIBLE);
			activity.okButton.setVisibility(View.INVISIBLE);
			activity.userInfoService.submitWithArgs(new JoinMemberCallback2(activity), params);
		} else {
			// Type 1 registers with the merchant's card, so merchantInfo must be non-null; the
			// order is name, card number, birthday, phone, gender, and gender stays null if
			// neither radio button is checked.
			String[] params = new String[5];
			params[0] = activity.nameEdit.getText().toString().trim();
			params[1] = activity.merchantInfo.getCardNo();
			params[2] = activity.birthButton.getText().toString().trim();
			params[3] = activity.phoneNumber;
			if (activity.genderGroup.getCheckedRadioButtonId() == R.id.radiobtn_male) {
				params[4] = "1";
			} else if (activity.genderGroup.getCheckedRadioButtonId() == R.id.radiobtn_female) {
				params[4] = "2";
			}
			// Hiding OK while the progress bar shows keeps the form from being sent again until
			// the request's callback runs.
			activity.loadingProgress.setVisibility(View.VISIBLE);
			activity.okButton.setVisibility(View.INVISIBLE);
			activity.userInfoService.loadWithArgs(new RegisterECardCallback(activity), params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard stays hidden on open, and the window resizes when it appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.user_info_perfect);

		if (savedInstanceState != null) {
			// Saved state takes priority over the intent; with neither, the fields keep their
			// defaults.
			bindCardType = savedInstanceState.getInt("bind_card_type", 1);
			phoneNumber = savedInstanceState.getString("phone_number");
			merchantInfo = (MemberCard) savedInstanceState.getSerializable("merchant_info");
			joinMemberAccessType = savedInstanceState.getInt("join_member_access_type");
			positionIndex = savedInstanceState.getInt("position_index", 0);
		} else if (getIntent().getExtras() != null) {
			bindCardType = getIntent().getExtras().getInt("bind_card_type", 1);
			phoneNumber = getIntent().getExtras().getString("phone_number");
			merchantInfo = (MemberCard) getIntent().getExtras().getSerializable("merchant_info");
			joinMemberAccessType = getIntent().getExtras().getInt("join_member_access_type");
			positionIndex = getIntent().getIntExtra("position_index", 0);
		}

		context = this;
		dialogHelper = new ConfirmDialog(context);
		userInfoService = new ListService();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		title();
	}

	/**
	 * 初始化视图
	 */
	private void title() {
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setText("完善资料");

		infoTextView = (TextView) findViewById(R.id.txt_info_perfect);
		agreementContent = (TextView) findViewById(R.id.txt_agreement_content);
		agreementLayout = (LinearLayout) findViewById(R.id.layout_agreement);
		nameEdit = (EditText) findViewById(R.id.edt_username);
		birthButton = (Button) findViewById(R.id.btn_userbirth);
		genderGroup = (RadioGroup) findViewById(R.id.radiogroup);
		agreementCheck = (CheckBox) findViewById(R.id.chx_agreement);
		okButton = (Button) findViewById(R.id.btn_ok);
		loadingProgress = (ProgressBar) findViewById(R.id.probar_loading);

		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		loadingFailText = (TextView) loadingLayout.findViewById(R.id.txt_loading_fail);
		loadingFailProgress = (ProgressBar) loadingLayout.findViewById(R.id.probar_loading_fail);

		bodyLayout = (LinearLayout) findViewById(R.id.layout_body);

		calendar = Calendar.getInstance();

		// 初始化加载布局显示
		loadingLayout.setVisibility(View.VISIBLE);
		loadingFailProgress.setVisibility(View.VISIBLE);
		bodyLayout.setVisibility(View.GONE);

		// The agreement row shows only when a merchant card with a card number was passed in.
		if (merchantInfo == null || TextUtils.isEmpty(merchantInfo.getCardNo())) {
			agreementLayout.setVisibility(View.GONE);
		} else {
			agreementLayout.setVisibility(View.VISIBLE);
		}

		// Starts loading the user's info before the input listeners are attached.
		userInfoService.loadAll(new UserInfoLoadCallback(this));

		agreementCheck.setOnCheckedChangeListener(new UserInfoPerfectCheckListener(this));
		birthButton.setOnClickListener(new BirthdayPickClickListener(this));
		okButton.setOnClickListener(new UserInfoSubmitClickListener(this));
		agreementContent.setOnClickListener(new ServiceProtocolClickListener(this));
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending service requests when the screen is destroyed.
		userInfoService.cancelAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen with a slide animation and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("bind_card_type", bindCardType);
		outState.putString("phone_number", phoneNumber);
		outState.putSerializable("merchant_info", merchantInfo);
		outState.putInt("join_member_access_type", joinMemberAccessType);
	}

}
