/*
 * Cancelling the upgrade dialog still starts the APK download. When external storage is mounted it
 * launches UpgradeService with the app-name resource and the APK URL; otherwise it asks for an SD
 * card and does nothing more.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.rentedor.vfood.R;
import com.rentedor.vfood.service.upgrade.UpgradeService;

/**
 * 升级对话框取消监听，取消时同样启动下载服务
 * 
 */
final class UpgradeCancelListener implements DialogInterface.OnCancelListener {

	final MainFrameActivity activity;
	private final String apkUrl;
	
	UpgradeCancelListener(MainFrameActivity activity, String apkUrl) {
		this.activity = activity;
		this.apkUrl = apkUrl;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// The download needs mounted external storage; any other state, such as removed or
		// read-only, shows the prompt.
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			activity.dialogFactory.show("请插入sd卡！");
		} else {
			final Intent down = new Intent(activity, UpgradeService.class);
			down.putExtra("titleId", R.string.app_name);
			down.putExtra("upgradeApkUrl", apkUrl);
			activity.startService(down);
		}
	}

}
