/*
 * Holds a task count for NotificationService; decrease lowers the package-visible count under this
 * object's lock and logs the new value.
 */
package com.rentedor.vfood.push;

import android.util.Log;

/**
 * 推送任务计数
 */
public class TaskTracker {

	final NotificationService notificationService;

	int count;

	TaskTracker(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	public void decrease() {
		synchronized (this) {
			count--;
			Log.d(NotificationService.TAG, "Decremented task count to " + count);
		}
	}
}
