/*
 * Job that fetches a timeline from four strings, passing the first two as-is and parsing the last
 * two as Integers.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class CacheCallback implements Job {
	final CacheBridge owner;

	CacheCallback(CacheBridge b) {
		owner = b;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object run(Object... args)
			throws CodedException {
		String[] a = (String[]) args;
		// A non-numeric a[2] or a[3] throws NumberFormatException before any fetch.
		return owner.service.fetchWeiboTimeline(a[0], a[1],
				Integer.valueOf(a[2]), Integer.valueOf(a[3]));
	}
}
