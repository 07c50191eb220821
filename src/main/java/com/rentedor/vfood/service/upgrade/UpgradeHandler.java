/*
 * Receives the download result from DownloadTask on the handler's thread and sets the final state
 * of the notification. Success points the notification at an install intent for the downloaded
 * apk, while failure shows retry text. Both outcomes broadcast downloadDone and stop
 * UpgradeService. Every message clears the downloading flag that onStartCommand checks.
 */
package com.rentedor.vfood.service.upgrade;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;

final class UpgradeHandler extends Handler {

	final UpgradeService service;

	UpgradeHandler(UpgradeService upgradeService) {
		super();
		service = upgradeService;
	}

	/**
	 * The extra is true on both success and failure, so receivers learn only that the download
	 * ended.
	 */
	private void sendDoneBroadcast() {
		Logger.debug("sendMsg2Activity");
		Intent intent = new Intent();
		intent.setAction("com.rentedor.weifood.service.upgrade.UpgradeService");
		intent.putExtra("downloadDone", true);
		service.context.sendBroadcast(intent);
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Cleared first so that a later start command can begin a new download.
		service.downloading = false;
		Uri uri;
		switch (msg.what) {
		case 0: // 下载完成，点击安装
			// 定义PendingIntent对象
			uri = Uri.fromFile(service.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package-archive MIME type lets a viewer activity install the apk when the
			// notification is tapped.
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			service.contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
			service.notificationView.setProgressBar(R.id.pbProgress, 100, 100, false);
			service.notificationView.setTextViewText(R.id.txtTitle,
					service.getString(R.string.upgrade_notification_title));
			service.notificationView.setTextViewText(R.id.txtProgressTitle,
					service.getString(R.string.upgrade_click2install));
			service.notificationView.setTextViewText(R.id.txtProgress, "100%");
			service.notification.contentView = service.notificationView;
			// FLAG_AUTO_CANCEL removes the notification when the user taps it.
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.contentIntent = service.contentIntent;
			service.notificationManager.notify(0, service.notification);
			sendDoneBroadcast();
			service.stopSelf();
			break;
		case 1: //下载失败
			service.notificationView.setTextViewText(R.id.txtTitle,
					service.getString(R.string.upgrade_failed));
			service.notificationView.setTextViewText(R.id.txtProgressTitle,
					service.getString(R.string.upgrade_retry));
			service.notification.contentView = service.notificationView;
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			// On failure a tap still fires the empty intent prepared in onStartCommand.
			service.notification.contentIntent = service.contentIntent;
			service.notificationManager.notify(0, service.notification);
			sendDoneBroadcast();
			service.stopSelf();
			break;
		default:
			// Any other code only stops the service.
			service.stopService(service.emptyIntent);
			break;
		}
		service.stopSelf();
	}
}
