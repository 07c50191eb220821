/*
 * Job that passes the four strings unchanged and in order to getFollowers and returns its result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class SubmitCallback implements Job {
	final SubmitBridge owner;

	SubmitCallback(SubmitBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;
		return owner.service.getFollowers(a[0], a[1], a[2], a[3]);
	}
}
