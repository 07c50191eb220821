/*
 * Shows toasts through the application context, so callers need no Activity; show gives the short
 * duration.
 */
package com.rentedor.framework.util;

import android.widget.Toast;

/**
 * Toast提示工具，使用应用的Context，无需Activity
 */
public final class ToastUtil {

	public static void showShort(String message) {
		// Toast.makeText needs a thread with a Looper, normally the main thread.
		Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(String message) {
		Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG).show();
	}

	public static void show(String message) {
		showShort(message);
	}
}
