/*
 * Submits reviews: load's three strings go with id 1 to execute, and DataLoadCallback hands them
 * to submitReview on this bridge's PostRequest.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.PostRequest;

public final class DataLoadBridge extends TaskRunner {

	private final int createdTimes = 1;

	public DataLoadBridge() {
		if (service == null) {
			service = new PostRequest();
		}
	}

	PostRequest service;

	public final void load(String[] params, Callback callback) {
		// The cast passes the String[] itself as the varargs array, not as one wrapped element.
		execute(createdTimes, callback, new DataLoadCallback(this), (Object[])params);
	}
}
