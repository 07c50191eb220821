/*
 * Job that passes the first five strings unchanged to getCompanies, so loadPage's array needs at
 * least five elements.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class RangePageCallback implements Job {
	final RangeBridge owner;

	RangePageCallback(RangeBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;

		return owner.service.getCompanies(a[0], a[1], a[2], a[3], a[4]);
	}
}
