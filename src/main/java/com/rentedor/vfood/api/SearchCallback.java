/*
 * Job that passes the first three strings unchanged to getMenus on the owning bridge's MenuApi and
 * returns the result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class SearchCallback implements Job {
	final SearchBridge2 owner;

	SearchCallback(SearchBridge2 b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;

		return owner.service.getMenus(a[0], a[1], a[2]);
	}
}
