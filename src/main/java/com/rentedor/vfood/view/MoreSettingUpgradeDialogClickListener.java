/*
 * Dialog button handler that launches UpgradeService with the APK URL given at construction and
 * the app name's string id as titleId. Which button was pressed does not matter, and the extras
 * match those of the other upgrade listeners.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.rentedor.vfood.R;
import com.rentedor.vfood.service.upgrade.UpgradeService;

final class MoreSettingUpgradeDialogClickListener implements DialogInterface.OnClickListener {

	final MoreSettingActivity activity;

	private final String apkUrl;

	MoreSettingUpgradeDialogClickListener(MoreSettingActivity activity, String apkUrl) {
		this.activity = activity;
		this.apkUrl = apkUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, UpgradeService.class);

		intent.putExtra("titleId", R.string.app_name);
		intent.putExtra("upgradeApkUrl", apkUrl);

		activity.startService(intent);
	}

}
