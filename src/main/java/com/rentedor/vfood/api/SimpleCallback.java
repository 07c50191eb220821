/*
 * Job that ignores its arguments and returns getCuisines from the owning bridge's CuisineRequest;
 * CodedException propagates.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class SimpleCallback implements Job {
	final SimpleBridge owner;

	SimpleCallback(SimpleBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		return owner.service.getCuisines();
	}
}
