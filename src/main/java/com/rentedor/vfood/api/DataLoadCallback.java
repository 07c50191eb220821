/*
 * Job that sends the first three strings to submitReview and always returns null, so callers get
 * no result object.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class DataLoadCallback implements Job {
	final DataLoadBridge owner;

	DataLoadCallback(DataLoadBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) {
		String[] a = (String[]) args;
		owner.service.submitReview(a[0], a[1], a[2]);
		return null;
	}

}
