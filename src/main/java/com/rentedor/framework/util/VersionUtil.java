/*
 * Reads the app's own versionName and versionCode from PackageManager, looked up by the
 * application context's package name. A NameNotFoundException is printed and replaced by an empty
 * name or 0, and getVersion returns the code.
 */
package com.rentedor.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public final class VersionUtil {

	/**
	 * 版本名称(versionName)，读取失败时为""
	 */
	public static String getVersionName() {
		Context context = MyApplication.getContext();
		PackageManager manager = context.getPackageManager();
		String versionName = "";
		try {
			// Flags value 0 requests no optional package details, since only the version fields
			// are read.
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			Logger.d(info.versionName);
			versionName = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 版本号(versionCode)，读取失败时为0
	 */
	public static int getVersionCode() {
		Context context = MyApplication.getContext();
		try {
			// A failed lookup returns 0, which cannot be told apart from an explicit versionCode
			// of 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static int getVersion() {
		return getVersionCode();
	}
}
