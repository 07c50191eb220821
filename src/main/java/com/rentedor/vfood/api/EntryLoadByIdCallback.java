/*
 * Job that returns searchStores for the first parameter's toString; a null first element throws
 * NullPointerException before the search.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class EntryLoadByIdCallback implements Job {
	final EntryBridge owner;

	EntryLoadByIdCallback(EntryBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		Object[] a = (Object[]) args;
		return owner.service.searchStores(a[0].toString());
	}
}
