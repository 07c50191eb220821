/*
 * Logging facade in which every method writes under one tag, and only while the static DEBUG flag
 * is true; any code can change that flag at run time. Null messages are logged as "null".
 * makeLogTag builds a per-class tag such as "vfood_Logger".
 */
package com.rentedor.framework.util;

import android.util.Log;

/**
 * 日志工具，统一的TAG，DEBUG为false时不输出
 */
public final class Logger {

	private static final String TAG = "vfood";

	public static boolean DEBUG = true;

	public static String makeLogTag(Class cls) {
		return TAG + "_" + cls.getSimpleName();
	}

	public static void debug(String msg) {
		if (DEBUG) Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void b(String msg) {
		debug(msg);
	}

	public static void log(String msg) {
		debug(msg);
	}

	public static void logResponse(String msg) {
		if (DEBUG) Log.d(TAG, "response = " + msg);
	}

	public static void info(String msg) {
		if (DEBUG) Log.i(TAG, String.valueOf(msg));
	}

	public static void verbose(String msg) {
		if (DEBUG) Log.v(TAG, String.valueOf(msg));
	}

	public static void warn(String msg) {
		if (DEBUG) Log.w(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		if (DEBUG) Log.e(TAG, String.valueOf(msg));
	}
}
