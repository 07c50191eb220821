/*
 * Runs when the user confirms logout. It shows a non-cancelable progress dialog, starts the logout
 * through the activity's actionBridge with a LogoutCallback, and cancels every notification this
 * app has posted.
 */
package com.rentedor.vfood.view;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

final class MoreSettingLogoutClickListener implements DialogInterface.OnClickListener {

	final MoreSettingActivity activity;

	MoreSettingLogoutClickListener(MoreSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.logoutProgressDialog = new ProgressDialog(activity);

		activity.logoutProgressDialog.setMessage("注销中...");
		// Back cannot dismiss it, so the screen stays blocked until the dialog stored on the
		// activity is dismissed.
		activity.logoutProgressDialog.setCancelable(false);
		activity.logoutProgressDialog.show();

		LogoutCallback callback = new LogoutCallback(activity);

		activity.actionBridge.loadAll(callback);

		// 清除通知
		NotificationManager notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

}
