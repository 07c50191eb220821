/*
 * Job for refresh that passes the first two strings as-is and the third, parsed to an int, to
 * loadCoupons, then returns its result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class ListCountCallback implements Job {
	final ListBridge owner;

	ListCountCallback(ListBridge b) {
		owner = b;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object run(Object... args)
			throws DatabaseException {
		String[] a = (String[]) args;
		return owner.service.loadCoupons(a[0], a[1], Integer.valueOf(a[2])
				.intValue());
	}
}
