/*
 * Job that returns verifyFlag for the first two strings and lets CodedException propagate; fewer
 * than two elements throw ArrayIndexOutOfBoundsException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ReadCallback implements Job {
	final ReadBridge owner;

	ReadCallback(ReadBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;
		return owner.service.verifyFlag(a[0], a[1]);
	}
}
