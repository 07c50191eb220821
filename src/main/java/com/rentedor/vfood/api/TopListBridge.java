/*
 * Runs a VersionCheckCallback job under key 1 with the store ID, the flag as text and a fixed
 * third value of 50.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class TopListBridge extends TaskRunner {
	public final void loadTopList(String storeId, int useForeignApi, Callback callback) {
		final int taskKey = 1;
		final Job action = new VersionCheckCallback(this);
		final String[] params = new String[]{ storeId, String.valueOf(useForeignApi), String.valueOf(50) };
		
		execute(taskKey, callback, action, params);
	}
}
