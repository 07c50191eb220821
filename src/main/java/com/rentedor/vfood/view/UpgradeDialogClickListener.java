/*
 * Starts the APK download when the update button is pressed, whichever button index arrives.
 * Without mounted external storage it only shows the SD-card prompt. The service gets the app-name
 * resource as titleId and the URL given at construction.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.rentedor.vfood.R;
import com.rentedor.vfood.service.upgrade.UpgradeService;

/**
 * 更新按钮监听
 * 此监听将用户行为转化为启动下载服务
 * 
 */
final class UpgradeDialogClickListener implements DialogInterface.OnClickListener {

	final MainFrameActivity activity;
	private final String apkUrl;
	
	UpgradeDialogClickListener(MainFrameActivity activity, String apkUrl) {
		this.activity = activity;
		this.apkUrl = apkUrl;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			activity.dialogFactory.show("请插入sd卡！");
		} else {
			final Intent down = new Intent(activity, UpgradeService.class);
			// titleId is an int resource id, not a string.
			down.putExtra("titleId", R.string.app_name);
			down.putExtra("upgradeApkUrl", apkUrl);
			activity.startService(down);
		}
	}

}
