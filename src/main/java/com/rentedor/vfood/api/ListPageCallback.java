/*
 * Job for load that passes three strings unchanged and parses the fourth and fifth to ints for
 * fetchCoupons, so {a, b, c, "2", "10"} becomes ints 2 and 10.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class ListPageCallback implements Job {
	final ListBridge owner;

	ListPageCallback(ListBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws DatabaseException, CodedException {
		String[] a = (String[]) args;
		return owner.service.fetchCoupons(a[0], a[1], a[2], Integer.valueOf(
				a[3]).intValue(), Integer.valueOf(a[4]).intValue());
	}
}
