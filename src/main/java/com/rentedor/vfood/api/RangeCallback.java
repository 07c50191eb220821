/*
 * Job that calls getCompanyPage with the keyword and cuisine id unchanged and the distance and
 * page size parsed back to ints, then returns the result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class RangeCallback implements Job {
	final RangeBridge owner;

	RangeCallback(RangeBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;

		return owner.service.getCompanyPage(a[0], a[1],
				Integer.valueOf(a[2]).intValue(),
				Integer.valueOf(a[3]).intValue());
	}
}
