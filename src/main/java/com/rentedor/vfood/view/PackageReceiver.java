/*
 * On every package broadcast it receives, it asks the main frame again whether the partner app is
 * installed and stores the answer in hasTastesOfChinaApp; which package changed is never read.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用安装、卸载广播监听，重新检查合作应用是否已安装
 * 
 */
final class PackageReceiver extends BroadcastReceiver {

	final MainFrameActivity activity;

	PackageReceiver(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.hasTastesOfChinaApp = activity.isTastesOfChinaInstalled();
	}
}
