/*
 * Starts UpgradeService with the APK URL and the app name's string id as title when the dialog is
 * cancelled, so dismissing the prompt starts the upgrade just as a button press does.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.rentedor.vfood.R;
import com.rentedor.vfood.service.upgrade.UpgradeService;

final class MoreSettingUpgradeCancelListener implements DialogInterface.OnCancelListener {

	final MoreSettingActivity activity;

	private final String apkUrl;

	MoreSettingUpgradeCancelListener(MoreSettingActivity activity, String apkUrl) {
		this.activity = activity;
		this.apkUrl = apkUrl;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		Intent intent = new Intent(activity, UpgradeService.class);

		intent.putExtra("titleId", R.string.app_name);
		intent.putExtra("upgradeApkUrl", apkUrl);

		activity.startService(intent);
	}

}
