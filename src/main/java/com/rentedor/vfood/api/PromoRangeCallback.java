/*
 * Job that converts the first two parameters to ints through toString and returns fetchTimeline
 * for them; an element like "abc" throws NumberFormatException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class PromoRangeCallback  implements Job{
	final PromoBridge owner;

	PromoRangeCallback(PromoBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) throws CodedException {
		Object [] a = (Object[])args;
		return owner.service.fetchTimeline(Integer.valueOf(a[0].toString()).intValue(), Integer.valueOf(a[1].toString()).intValue());
	}

}
