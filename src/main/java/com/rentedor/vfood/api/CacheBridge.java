/*
 * Queues a timeline fetch: load hands the caller's array and a CacheCallback to execute with id 1,
 * and the job uses this bridge's WeiboTimelineFetcher.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.WeiboTimelineFetcher;

public final class CacheBridge extends TaskRunner {

	public final void load(Callback callback, String[] param) {
		execute(FETCH_CACHED, callback, new CacheCallback(this), param);
	}

	private final static int FETCH_CACHED = 1;

	WeiboTimelineFetcher service = new WeiboTimelineFetcher();
}
