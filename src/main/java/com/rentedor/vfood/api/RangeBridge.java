/*
 * Runs company queries on one CompanyApi: loadRange turns its typed arguments into strings for
 * RangeCallback, and loadPage forwards a caller-built array to RangePageCallback.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CompanyApi;

public final class RangeBridge extends TaskRunner {
	private final static int LOAD_ALL = 5;
	private final static int LOAD_PAGE = 2;

	public final void loadRange(Callback callback, String keyword,
			String cuisineId, int distance, int pageSize) {
		// A distance of 500 and a pageSize of 20 travel as "500" and "20", and RangeCallback
		// parses them back to ints.
		execute(LOAD_ALL, callback, new RangeCallback(this), new String[] {
				keyword, cuisineId, String.valueOf(distance),
				String.valueOf(pageSize) });
	}

	public final void loadPage(Callback callback, String[] param) {
		execute(LOAD_PAGE, callback, new RangePageCallback(this), param);
	}

	CompanyApi service = new CompanyApi();
}
