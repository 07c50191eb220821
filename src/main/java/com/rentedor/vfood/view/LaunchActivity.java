/*
 * Launch screen that prepares the app and then hands off to the guide, login or main screen.
 * onCreate adjusts the VM heap settings, starts LaunchInitThread, updates the location, and
 * registers for push when logged in and online. With a network it starts a BaiduLocator whose
 * GeoCallback methods store the outcome and queue handler message 1 after 2500 ms; offline it
 * queues message 2 after the same delay. finishLaunch runs checkUpdate, which opens the guide for
 * a newer version or runs checkCityAndContinue. That method sets a default city, may ask to create
 * a shortcut, and otherwise calls openNextPage.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.BaiduLocator;
import com.rentedor.framework.util.GeoCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.VersionUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.LocationHelper;
import com.rentedor.vfood.api3.LocationUpdater;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.push.PushRegistrar;
import com.rentedor.vfood.support.CityRegistry;
import com.rentedor.vfood.storage.ContextFileStore;

import dalvik.system.VMRuntime;

import java.util.List;

public class LaunchActivity extends Activity implements GeoCallback {
	ConfirmDialog dialogHelper;
	private BaiduLocator updateChecker;
	private View backgroundView;

	private Handler handler = new LaunchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Heap settings are applied through the Dalvik VMRuntime before the layout is inflated.
		VMRuntime vmruntime = VMRuntime.getRuntime();
        vmruntime.setMinimumHeapSize(6291456L);
        vmruntime.setTargetHeapUtilization(0.75F);
		setContentView(R.layout.launch);
		dialogHelper = new ConfirmDialog(this);
		new LaunchInitThread(this).start();
		LocationUpdater locationUpdater = new LocationUpdater();
		locationUpdater.updateLocation();
		// Push registration needs both a logged-in user and a network.
		if (UserSession.isUserLogined() && SystemUtil.isNetworkAvailable()) {
			PushRegistrar pushRegistrar = new PushRegistrar(MyApplication.getInstance());
			pushRegistrar.register();
        }
		boolean networkAvailable = SystemUtil.isNetworkAvailable();
		if (networkAvailable) {
			updateChecker = new BaiduLocator();
			updateChecker.start(this);
		} else {
			handler.sendEmptyMessageDelayed(2, 2500);
		}
	}

	/**
	 * 未选城市时使用定位城市（不支持时默认北京），首次启动提示创建快捷方式，然后进入下一页
	 */
	static void checkCityAndContinue(LaunchActivity activity) {
		// A city is chosen only when none is stored: the GPS city if it is present and supported
		// by CityRegistry, otherwise the fixed code "11000" with the name "北京".
		if (TextUtils.isEmpty(UserSession.getCityId())) {
			String cityCode;
			String cityName;
			if (!TextUtils.isEmpty(UserSession.getGpsCityId())
					&& CityRegistry.getInstance().isSupportedCity(UserSession.getGpsCityId())) {
				cityCode = UserSession.getGpsCityId();
				cityName = UserSession.getGpsCityName();
			} else {
				cityCode = "11000";
				cityName = "北京";
			}
			UserSession.setCityId(cityCode);
			UserSession.setCityName(cityName);
		}
		Logger.debug("=============hasShortcut:" + ConfirmDialog.hasShortcut(activity));
		// The flag is marked before checking for an existing shortcut, so it is set whether or not
		// the dialog appears.
		if (!LaunchPrefs.isShortcutCreated()) {
			LaunchPrefs.markShortcutCreated();
			if (!ConfirmDialog.hasShortcut(activity)) {
				activity.dialogHelper.createConfirmDialog(activity.getString(R.string.comm_create_shortcut_title),
						activity.getString(R.string.comm_create_shortcut), activity.getString(R.string.comm_ok),
						activity.getString(R.string.comm_cancel), new ShortcutConfirmListener(activity),
						new LaunchDialogOkListener(activity), new LaunchDialogCancelListener(activity)).show();
				// When the dialog is shown, the method returns without opening the next page, and
				// continuing is left to the dialog's listeners.
				return;
			}
		}
		activity.openNextPage();
	}

	final boolean loadCachedBackground() {
		// Returns true only when cached bytes exist and decode into the background. Missing bytes
		// or an out-of-memory decode leave the view unchanged and return false.
		boolean result = false;
		backgroundView = findViewById(R.id.bgLayout);
		byte[] backgroundBytes = ContextFileStore.getInstance(this).load("TMP_LAUNCH_BACKGROUND");
		if (backgroundBytes != null) {
			Bitmap image;
			try {
				image = ConfirmDialog.decodeBitmap(backgroundBytes);
				BitmapDrawable d = new BitmapDrawable(image);
				backgroundView.setBackgroundDrawable(d);
				result = true;
			} catch (OutOfMemoryError e) {
			}
		}
		return result;
	}

	final void openNextPage() {
		boolean userNotLogined = !UserSession.isUserLogined();
		if (userNotLogined) {
			// Both branches finish this activity so it does not stay on the back stack; the login
			// screen receives KEY_HIDE_EDIT_AREA and KEY_IS_FORM_LAUNCH set to true.
			Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
			intent.putExtra("KEY_HIDE_EDIT_AREA", true);
			intent.putExtra("KEY_IS_FORM_LAUNCH", true);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		} else {
			startActivity(new Intent(this, MainFrameActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		}
	}

	/**
	 * 新版本首次启动时进入引导页，否则继续启动流程
	 */
	final void checkUpdate() {
		// A missing VERSION reads as 0, so on a first run any version code above 0 opens the
		// guide. Example: stored 12 with current 13 goes to the guide, while stored 13 continues.
		if (LaunchPrefs.prefs.getPrefs().getInt("VERSION", 0) < VersionUtil.getVersionCode()) {
			startActivity(new Intent(this, GuideActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		} else {
			checkCityAndContinue(this);
		}
	}

	final void finishLaunch() {
		checkUpdate();
	}

	private void delayNavigation() {
		// The three location outcomes that call this schedule message 1 after 2500 ms; onLocated
		// schedules nothing.
		handler.sendEmptyMessageDelayed(1, 2500);
	}

	@Override
	public final void onLocated() {
	}

	@Override
	public final void onLocateFailed() {
		LocationHelper.clearLocation();
		delayNavigation();
	}

	@Override
	public final void onAddressNotFound(String cityName, String cityId) {
		LocationHelper.setLocation(cityName, cityId);
		delayNavigation();
	}

	@Override
	public final void onAddressFound(String cityName, String cityId, List locations) {
		LocationHelper.setCityLocation(cityName, cityId, locations);
		delayNavigation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The locator exists only when a network was available at creation.
		if (updateChecker != null) {
			updateChecker.stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventHandled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pending delayed messages are dropped so that a queued navigation cannot open another
			// screen after the user has left.
			handler.removeCallbacksAndMessages(null);
			finish();
			eventHandled = true;
		} else {
			eventHandled = super.onKeyDown(keyCode, event);
		}
		return eventHandled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}
}
