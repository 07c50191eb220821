/*
 * Job that passes the three strings unchanged to fetchTransactions; the page size and current page
 * stay text, so no parsing happens here.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ThreeArgCallback implements Job {
	final ThreeArgBridge owner;

	ThreeArgCallback(ThreeArgBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;
		return owner.service.fetchTransactions(a[0], a[1], a[2]);
	}

}
