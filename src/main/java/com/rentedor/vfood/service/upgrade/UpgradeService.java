/*
 * Android Service that downloads an upgrade apk to external storage and shows its progress in a
 * custom notification. onStartCommand checks the network and storage, prepares the file and the
 * notification, then starts DownloadTask on its own thread. downloadFile streams the bytes and
 * updates the progress bar. UpgradeHandler then finishes the notification and stops the service.
 * The package-visible fields are the state these three classes share.
 */
package com.rentedor.vfood.service.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.AppSettings;
import com.rentedor.vfood.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级处理服务
 */

public class UpgradeService extends Service {

	/** 升级APK的下载地址 */
	String upgradeApkUrl = null;

	/** 标题ID */
	private int titleId = 0;
	/** 下载目录 */
	File downloadDir = null;
	/** 升级版本文件 */
	File apkFile = null;
	/** 状态栏通知管理 */
	NotificationManager notificationManager = null;
	/** 通知 */
	Notification notification = null;
	
	/**
	 * Custom notification layout updated in place by downloadFile and UpgradeHandler; each change
	 * shows only after notify is called again.
	 */
	RemoteViews notificationView = null;

	/**
	 * Serves as the content intent during the download and is used by UpgradeHandler's default
	 * case.
	 */
	Intent emptyIntent = null;
	/** 定义PendingIntent对象 */
	PendingIntent contentIntent = null;
	/** 消息处理 */
	Handler handler;
	/** 上下文 */
	Context context;

	/**
	 * Set when a download starts and cleared by UpgradeHandler, so a repeated start command while
	 * it is true returns without a second download.
	 */
	boolean downloading = false;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service cannot be bound; it is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		context = this;
		if (downloading) {
			return super.onStartCommand(intent, flags, startId);
		} else {
			downloading = true;
		}
		// 网络状态检查
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		boolean connected = false;
		// Only an active network that reports connected counts.
		if (info != null && info.isConnected()) {
			info.isRoaming();
			connected = true;
		}
		if (!connected) {
			Toast.makeText(context, R.string.al_no_internet,
					Toast.LENGTH_SHORT).show();
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		// 存在检查
		Logger.debug("Environment.getExternalStorageState():"
				+ Environment.getExternalStorageState());
		// The apk is written to external storage, so the service stops when that storage is not
		// mounted.
		if (!Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		// 空间信息
		File file = Environment.getExternalStorageDirectory();
		StatFs statFs = new StatFs(file.getPath());
		long blockSize = statFs.getBlockSize();
		long blocks = statFs.getBlockCount();
		// Computed in long only for the debug log; for example 4096-byte blocks times 1,000,000
		// blocks gives 4,096,000,000 bytes, more than an int holds.
		long count = blocks * blockSize;
		File file2 = Environment.getExternalStorageDirectory();
		StatFs statFs2 = new StatFs(file2.getPath());
		long blockSize2 = statFs2.getBlockSize();
		long count2 = blockSize2 * statFs2.getAvailableBlocks();
		Logger.debug("sdcard size:" + count);
		Logger.debug("sdcard size:" + Formatter.formatFileSize(this, count));
		Logger.debug("sdcard available size:" + count2);
		Logger.debug("sdcard available size:"
				+ Formatter.formatFileSize(this, count2));

		// Created before the intent check; DownloadTask obtains its Message from this handler.
		handler = new UpgradeHandler(this);

		if (null == intent) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		// 标题
		titleId = intent.getIntExtra("titleId", 0);
		upgradeApkUrl = intent.getStringExtra("upgradeApkUrl");

		downloadDir = new File(Environment.getExternalStorageDirectory(),
				AppSettings.downloadDir);
		// The file name is the text of the string resource whose id came in the titleId extra,
		// plus .apk, so callers must pass a valid string resource id.
		apkFile = new File(downloadDir.getPath(), getResources().getString(
				titleId)
				+ ".apk");
		// Any earlier copy is deleted so the download starts from an empty file.
		if (apkFile.exists()) {
			apkFile.delete();
		}

		Logger.debug("==updateFile==:" + apkFile.getPath());
		Logger.debug("==upgradeApkUrl==:" + upgradeApkUrl);

		// 进度通知
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		// 通知栏进度布局
		notificationView = new RemoteViews(getPackageName(),
				R.layout.notification_progress_layout);
		// Placeholder content intent; tapping the notification during the download fires this
		// empty Intent.
		emptyIntent = new Intent();
		// 定义PendingIntent对象
		contentIntent = PendingIntent.getActivity(this, 0, emptyIntent, 0);

		notification.icon = R.drawable.ic_launcher;
		notification.contentView = notificationView;
		notification.contentIntent = contentIntent;
		notificationManager.notify(AppSettings.FLAG_DISABLED,
				notification);

		// The download runs on a new thread so that onStartCommand returns on the main thread at
		// once.
		new Thread(new DownloadTask(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}

	public long downloadFile(String paramString, File paramFile) throws Exception {
		HttpURLConnection conn = null;
		InputStream localInputStream = null;
		FileOutputStream outputStream = null;
		try {
			URL url = new URL(paramString);
			
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);

			// The declared length in bytes, which divides every progress calculation below.
			int count = conn.getContentLength();
			
			// An HTTP 404 is turned into an exception, which DownloadTask reports as a failure.
			if (conn.getResponseCode()==404)
			     throw new Exception(">>>>>>>>download error 404");
			
			localInputStream = conn.getInputStream();
			// With append set to false the file is truncated, so any earlier partial content is
			// overwritten.
			outputStream = new FileOutputStream(paramFile, false);
			byte[] arrayOfByte = new byte[4096];
			int j = 0;
			long l = 0L;
			int cur = 0;
			while (true) {
				j = localInputStream.read(arrayOfByte);
				// read returns -1 at end of stream; any count of zero or below ends the loop.
				if (j <= 0) {
					break;
				}

				outputStream.write(arrayOfByte, 0, j);
				l += j;
				// Throttles notification updates: the first chunk always updates and sets cur to
				// 10, and after that an update needs the percentage to exceed cur + 10. With count
				// 100000, l 4096 gives 4 percent and cur 10; updates then skip until the
				// percentage reaches 21, after which cur becomes 20.
				if ((cur != 0)
						&& (((int) (l * 100L / count)) - 10 <= cur))
					continue;
				cur += 10;
				notificationView.setProgressBar(R.id.pbProgress,
						100, (int) (l * 100 / count), false);
				notificationView.setTextViewText(
						R.id.txtProgressTitle,
						getString(R.string.upgrade_downloading));
				notificationView.setTextViewText(R.id.txtProgress, (int) (l * 100 / count)
						+ "%");
				notification.contentView = notificationView;
				notification.contentIntent = contentIntent;
				notificationManager.notify(0, notification);
			} 
			 // Returns the total bytes written; DownloadTask treats a positive total as success.
			 return l;

		} catch (Exception localException) {

			Logger.debug(">>>>>>>>download error");
			localException.printStackTrace();
			// Rethrown so that DownloadTask's catch sends the failure message.
			throw localException;
			
		} finally {
			// Cleanup runs on both paths; an exception thrown by close here replaces any exception
			// already pending.
			if (conn != null) {
				conn.disconnect();
			}
			if (localInputStream != null) {
				localInputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}

	}

}
