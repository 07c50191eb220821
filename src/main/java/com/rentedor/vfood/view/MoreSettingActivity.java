/*
 * Builds the settings screen. onCreate inflates the layout, finds each row and title button and
 * gives each one its own listener object. onResume rewrites the city, login name and version
 * labels every time the screen comes back to the front, so changes made in other screens show up
 * here. The listener classes reach back into the static showUpgradeDialog and showLogoutDialog
 * helpers. showUpgradeDialog depends on confirmDialog, which is created in onCreate. onDestroy
 * cancels the CommonService work held under code 1.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.VersionUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ActionBridge;
import com.rentedor.vfood.api.CommonService;
import com.rentedor.vfood.api3.UserSession;

public class MoreSettingActivity extends Activity {
	
	private TextView titleText;
	private RelativeLayout changeCityLayout;
	private RelativeLayout loginUserLayout;
	private RelativeLayout marketScoreLayout;
	private RelativeLayout recommendLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout pushSettingLayout;
	private RelativeLayout checkVersionLayout;
	private ImageButton rightButton;
	private ImageButton leftButton;
	private TextView cityNameText;
	private TextView loginNameText;
	private TextView versionText;
	
	/**
	 * Created in onCreate and read by showUpgradeDialog, so the upgrade dialog can only be shown
	 * after onCreate has run.
	 */
	ConfirmDialog confirmDialog;
	
	ActionBridge actionBridge;

	CommonService commonService;
	
	// ProgressDialog变量
	ProgressDialog progressDialog;
	ProgressDialog logoutProgressDialog;
	
	/**
	 * 显示版本升级对话框，强制升级时只有升级按钮
	 */
	static void showUpgradeDialog(MoreSettingActivity activity, boolean forceUpdate, String message, String downloadUrl) {
		// A normal update shows the passed message with upgrade and next-time buttons. A forced
		// update shows a single upgrade button with a fixed force-update text in place of the
		// message. In the forced case the cancel listener also receives the download URL.
		if (!forceUpdate) {
			activity.confirmDialog.createDialog(activity.getString(R.string.upgrade_check_version), message,
					activity.getString(R.string.upgrade_btn_upgrade), activity.getString(R.string.upgrade_btn_nexttime),
					new MoreSettingUpgradeClickListener(activity, downloadUrl), new MoreSettingNoopClickListener(activity),
					new MoreSettingNoopCancelListener(activity)).show();
		} else {
			activity.confirmDialog.showSingleButtonDialog(activity.getString(R.string.upgrade_check_version),
					activity.getString(R.string.upgrade_has_new_version_force_update),
					activity.getString(R.string.upgrade_btn_upgrade), new MoreSettingUpgradeDialogClickListener(activity, downloadUrl),
					new MoreSettingUpgradeCancelListener(activity, downloadUrl));
		}
	}
	
	/**
	 * 显示注销确认对话框
	 */
	static void showLogoutDialog(MoreSettingActivity activity) {
		// The negative button has a null listener, so cancelling only closes the dialog. Only the
		// positive button runs MoreSettingLogoutClickListener.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确认注销？")
				.setPositiveButton("确定", new MoreSettingLogoutClickListener(activity)).setNegativeButton("取消", null).create()
				.show();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled or failed result is ignored, whatever its request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		// Request code 0 with RESULT_OK opens the push options screen; any other code does
		// nothing.
		case 0:
			startActivity(new Intent(this, MorePushOptionsActivity.class));
		break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_setting);
		actionBridge = new ActionBridge();
		commonService = new CommonService();
		
		changeCityLayout = (RelativeLayout) findViewById(R.id.lay_change_city);
		cityNameText = (TextView) findViewById(R.id.txt_city_name);
		
		titleText = (TextView) findViewById(R.id.comm_txt_title);
		titleText.setText("设置");
		
		// The right title button shows the about icon and opens the about screen through
		// AboutUsClickListener; the left one shows the menu icon.
		rightButton = (ImageButton) findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_about);

		leftButton = (ImageButton) findViewById(R.id.comm_btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.drawable.title_menu);
		
		loginUserLayout = (RelativeLayout) findViewById(R.id.lay_login_user);
		loginNameText = (TextView) findViewById(R.id.txt_login_name);
		
		marketScoreLayout = (RelativeLayout) findViewById(R.id.layout_market_score);
		recommendLayout = (RelativeLayout) findViewById(R.id.layout_recommend_to_friends);
		feedbackLayout = (RelativeLayout) findViewById(R.id.layout_feedback);
		pushSettingLayout = (RelativeLayout) findViewById(R.id.layout_push_setting);
		checkVersionLayout = (RelativeLayout) findViewById(R.id.layout_check_new_version);
		versionText = (TextView) findViewById(R.id.txt_version_name);
		
		// Must exist before any listener can call showUpgradeDialog, so it is created before the
		// listeners are attached below.
		confirmDialog = new ConfirmDialog(this);
		
		// Each row gets its own listener object holding this activity, and the listeners call back
		// into it.
		changeCityLayout.setOnClickListener(new MoreSettingChangeCityClickListener(this));
		loginUserLayout.setOnClickListener(new MoreSettingAccountClickListener(this));
		leftButton.setOnClickListener(new ShowMenuClickListener3(this));
		rightButton.setOnClickListener(new AboutUsClickListener(this));
		marketScoreLayout.setOnClickListener(new MarketScoreClickListener(this));
		recommendLayout.setOnClickListener(new InviteSmsClickListener(this));
		feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
		pushSettingLayout.setOnClickListener(new PushOptionsClickListener(this));
		checkVersionLayout.setOnClickListener(new MoreSettingUpdateClickListener(this));
	}

	protected void onDestroy() {
		super.onDestroy();

		// When the screen is destroyed, drops the requests CommonService holds under code 1.
		commonService.cancelByCode(1);
	}
	
	/**
	 * Refresh the UI when activity resume.
	 */
	protected void onResume() {
		super.onResume();
		
		// Shows the session's city name, passing 北京 as the default value.
		cityNameText.setText(UserSession.getCityNameDefault("北京"));
		
		// A logged-in user sees the session name turned into text; anyone else sees the
		// not-logged-in label.
		if (UserSession.isUserLogined()) {
			loginNameText.setText(UserSession.getName()+"");
		} else {
			loginNameText.setText("未登录");
		}
		
		// Prefixes the version name with V, so a version name of 3.2 is shown as V3.2.
		versionText.setText("V" + VersionUtil.getVersionName());
	}
	
}
