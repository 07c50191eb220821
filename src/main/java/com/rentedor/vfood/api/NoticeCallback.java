/*
 * Job that calls submitAction with the two strings on a new ActionApi for each run and returns
 * null, so no result reaches the caller.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ActionApi;

final class NoticeCallback implements Job {
	final NoticeBridge owner;

	NoticeCallback(NoticeBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;

		(new ActionApi()).submitAction(a[0],a[1]);
		return null;
	}
}
