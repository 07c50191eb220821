/*
 * Job that ignores its arguments and returns getStores from the owning bridge's StoreListRequest,
 * letting CodedException propagate.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class EntryLoadAllCallback implements Job {
	final EntryBridge owner;

	EntryLoadAllCallback(EntryBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		return owner.service.getStores();
	}
}
