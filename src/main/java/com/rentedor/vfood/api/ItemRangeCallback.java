/*
 * Job that turns the first two parameters into ints via toString and Integer.valueOf, then returns
 * fetchNotices for them; a missing element throws ArrayIndexOutOfBoundsException.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ItemRangeCallback implements Job {
	final ItemBridge owner;

	ItemRangeCallback(ItemBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		Object[] a = (Object[]) args;
		return owner.service.fetchNotices(Integer.valueOf(a[0].toString())
				.intValue(), Integer.valueOf(a[1].toString()).intValue());
	}
}
