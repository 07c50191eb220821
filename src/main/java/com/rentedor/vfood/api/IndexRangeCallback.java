/*
 * Job that parses the first two parameters through toString into ints and returns fetchComments
 * for them; non-numeric text throws NumberFormatException before any fetch.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class IndexRangeCallback implements Job {
	final IndexBridge owner;

	IndexRangeCallback(IndexBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args)
			throws CodedException {
		Object[] a = (Object[]) args;
		return owner.service.fetchComments(Integer.valueOf(a[0].toString())
				.intValue(), Integer.valueOf(a[1].toString()).intValue());
	}
}
