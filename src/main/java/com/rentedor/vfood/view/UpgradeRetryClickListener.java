/*
 * Retry button handler for the upgrade dialog that repeats the same download start as the update
 * and cancel listeners. Mounted external storage launches UpgradeService with the stored APK URL;
 * any other state shows the SD-card prompt.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.rentedor.vfood.R;
import com.rentedor.vfood.service.upgrade.UpgradeService;

/**
 * 升级对话框按钮监听
 * 此监听将用户行为转化为启动下载服务
 * 
 */
final class UpgradeRetryClickListener implements DialogInterface.OnClickListener {

	final MainFrameActivity activity;
	private final String apkUrl;
	
	UpgradeRetryClickListener(MainFrameActivity activity, String apkUrl) {
		this.activity = activity;
		this.apkUrl = apkUrl;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			activity.dialogFactory.show("请插入sd卡！");
		} else {
			// The Intent names UpgradeService explicitly, so each press sends a new start request
			// to the same service.
			final Intent down = new Intent(activity, UpgradeService.class);
			down.putExtra("titleId", R.string.app_name);
			down.putExtra("upgradeApkUrl", apkUrl);
			activity.startService(down);
		}
	}

}
