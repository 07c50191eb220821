/*
 * Reports device state through the application context from MyApplication: whether a network is
 * connected and, for external storage, whether it is mounted writable, where the app's folder is
 * and how much space is free. Each storage method checks the mount state first and returns null or
 * 0 rather than touching an unmounted card.
 */
package com.rentedor.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 系统状态工具：网络状态及SD卡
 */
public final class SystemUtil {

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and that case counts
		// as offline.
		return info != null && info.isConnected();
	}

	public static boolean isSdCardWritable() {
		// A card mounted read-only reports MEDIA_MOUNTED_READ_ONLY, so it counts as neither
		// writable nor available.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdCardAvailable() {
		return isSdCardWritable();
	}

	/**
	 * 应用在SD卡上的目录，没有SD卡时为null
	 */
	public static String getSdCardPath() {
		if (!isSdCardWritable()) {
			return null;
		}
		// mkdirs also creates missing parent folders and leaves an existing folder alone, so every
		// call gives the same path.
		File dir = new File(Environment.getExternalStorageDirectory(), "rentedor/vfood");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * SD卡的可用空间(KB)
	 */
	public static long getSdCardAvailableSize() {
		if (!isSdCardWritable()) {
			return 0;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Integer division rounds down. 1,536,000 bytes gives 1500 KB, and anything under 1024
		// bytes gives 0, the same value as no card.
		return stat.getAvailableBytes() / 1024;
	}

	public static long getSdCardFreeSpace() {
		return getSdCardAvailableSize();
	}
}
