/*
 * Home screen that swaps two fragments, a follow feed and a discovery feed, into one container
 * according to tabIndex. A message bar sits above them and is opened or collapsed by changing its
 * layout height. A ReminderPoller bound to the activity's handler is created in onCreate and is
 * paused or resumed with the activity. onResume acts on the flags resetToFollow and pendingRefresh
 * by returning to the follow tab and refreshing it.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.DetailPageLoader;
import com.rentedor.vfood.support.ReminderPoller;

public class HomeActivity extends FragmentActivity {

	private ImageButton btnMainMenu;
	private ImageButton btnCapture;
	private TextView titleView;
	LinearLayout msgLayout;
	TextView msgUserView;
	TextView msgContentView;
	TextView msgCountView;

	private DiscoveryFragment discoveryFragment;
	HomeFollowFragment followFragment;

	private ReminderPoller messageListener;
	private Handler handler = new HomeHandler(this);

	private DetailPageLoader updateChecker;

	/**
	 * 0 selects the follow feed and 1 the discovery feed; replaceFragment reads it.
	 */
	int tabIndex = 0;

	/**
	 * One-shot flag: the next onResume clears it, switches to the follow tab and refreshes that
	 * tab's list.
	 */
	private boolean pendingRefresh = false;

	boolean resetToFollow = false;

	/**
	 * Fragment 切换
	 */
	private void replaceFragment() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		if (tabIndex == 0) { // 首页关注
			// Each fragment is created on first use, and the same instance is reused on later
			// switches; replace swaps out whatever the container held.
			if (followFragment == null) {
				followFragment = new HomeFollowFragment();
			}
			transaction.replace(R.id.home_page_container, followFragment, "home_follow");
		} else { // 首页发现
			if (discoveryFragment == null) {
				discoveryFragment = new DiscoveryFragment();
			}
			transaction.replace(R.id.home_page_container, discoveryFragment, "home_discovery");
		}
		transaction.commit();
	}

	/**
	 * 显示消息栏，消息数为 0 时隐藏
	 */
	static void showMessageBar(HomeActivity activity, String user, String content, int count) {
		// A count of zero or below hides the bar instead. Example: a count of 3 sets the bar to
		// the home_message_height dimension and shows "(3)".
		if (count > 0) {
			int msgBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.home_message_height);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.msgLayout.getLayoutParams();
			// Layout params are reapplied only when the height actually changes, which avoids a
			// layout request on every update.
			if (params.height != msgBarHeight) {
				params.height = msgBarHeight;
				activity.msgLayout.setLayoutParams(params);
			}
			activity.msgUserView.setText(user);
			activity.msgContentView.setText(content);
			activity.msgCountView.setText("(" + count + ")");
		} else {
			activity.hideMessageBar();
		}
	}

	/**
	 * 隐藏消息栏
	 */
	final void hideMessageBar() {
		// The bar is collapsed by setting its height to 0 rather than by changing visibility, so
		// showMessageBar can reopen it just by restoring the height.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgLayout.getLayoutParams();
		int msgBarHeightDp = 0;
		if (params.height != msgBarHeightDp) {
			params.height = msgBarHeightDp;
			msgLayout.setLayoutParams(params);
		}
	}

	/**
	 * 检查存储卡后弹出分享图片的选择框
	 */
	static void showPhotoDialog(HomeActivity activity) {
		// The click is recorded before any check, so taps that end in an error message are counted
		// too.
		EventTracker.onEvent(MyApplication.getInstance(), "clickPhotoBtn");
		if (!SystemUtil.isSdCardAvailable()) {
			new ConfirmDialog(activity).showMessage(activity.getString(R.string.comm_sdcard_needed));
		} else if (SystemUtil.getSdCardFreeSpace() < 1000.0) {
			new ConfirmDialog(activity).showMessage(activity.getString(R.string.comm_sdcard_full));
		} else {
			// Item 0 is "拍照" and item 1 is "选图"; CameraOptionClickListener receives the chosen
			// index.
			new AlertDialog.Builder(activity).setTitle("分享图片")
					.setItems(new String[] { "拍照", "选图" }, new CameraOptionClickListener(activity)).show();
		}
	}

	final void selectTab(int tabIndex) {
		// Any index other than 1 is treated as 0, and selecting the current tab does nothing.
		// Example: with tabIndex 1, selectTab(5) switches to the follow feed; with tabIndex 0 the
		// same call does nothing.
		if (tabIndex != this.tabIndex) {
			if (tabIndex == 1) {
				this.tabIndex = 1;
			} else {
				this.tabIndex = 0;
			}
			replaceFragment();
		}
	}

	final void setMessageVisible(boolean visible) {
		if (visible) {
			msgLayout.setVisibility(View.GONE);
		} else {
			msgLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);

		// 统计配置
		EventTracker.init();
		EventTracker.setSendPolicy();
		EventTracker.setSendInterval();
		EventTracker.reportErrors(this);
		EventTracker.trackPage(this);
		EventTracker.flush(this);

		btnMainMenu = (ImageButton) findViewById(R.id.btn_mainmenu);
		btnCapture = (ImageButton) findViewById(R.id.btn_capture);
		titleView = (TextView) findViewById(R.id.tv_title);

		msgUserView = (TextView) findViewById(R.id.msg_user);
		msgContentView = (TextView) findViewById(R.id.msg_content);
		msgCountView = (TextView) findViewById(R.id.msg_count);

		titleView.setOnClickListener(new HomeMenuClickListener(this));
		btnMainMenu.setOnClickListener(new ShowMenuClickListener2(this));
		btnCapture.setOnClickListener(new HomeRefreshClickListener(this));

		msgLayout = (LinearLayout) findViewById(R.id.layout_msg);
		msgLayout.setOnClickListener(new MessageClickListener(this));

		// tabIndex is still 0 at this point, so the follow feed is the first fragment shown.
		replaceFragment();

		// The poller is created here because onResume, which runs after onCreate, resumes it.
		messageListener = new ReminderPoller(handler);

		// The DetailPageLoader request starts only when a network connection exists; its result
		// goes to LaunchImageCallback.
		if (SystemUtil.isNetworkAvailable()) {
			updateChecker = new DetailPageLoader();
			LaunchImageCallback launchImageCallback = new LaunchImageCallback(this);
			updateChecker.loadDetails(launchImageCallback, "2.2.0");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The poller is paused whenever the activity leaves the foreground and is resumed again in
		// onResume.
		messageListener.pause();

		EventTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		EventTracker.onResume(this);

		messageListener.resume();
		// resetToFollow is handled first. pendingRefresh then switches to the follow tab and, if
		// the follow fragment exists, refreshes its list.
		if (resetToFollow) {
			resetToFollow = false;
			selectTab(0);
		}
		if (pendingRefresh) {
			pendingRefresh = false;
			if (followFragment != null) {
				selectTab(0);
				followFragment.refreshList();
			} else {
				selectTab(0);
			}
		}
	}
}
