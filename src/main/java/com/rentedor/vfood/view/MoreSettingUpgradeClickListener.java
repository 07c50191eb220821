/*
 * Starts UpgradeService when a dialog button is pressed, passing the app name's string id under
 * titleId and the APK URL under upgradeApkUrl; the button index is ignored, so any button wired to
 * it acts the same.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.rentedor.vfood.R;
import com.rentedor.vfood.service.upgrade.UpgradeService;

final class MoreSettingUpgradeClickListener implements DialogInterface.OnClickListener {

	final MoreSettingActivity activity;

	private final String apkUrl;

	MoreSettingUpgradeClickListener(MoreSettingActivity activity, String apkUrl) {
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
