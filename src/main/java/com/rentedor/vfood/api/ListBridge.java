/*
 * Runs coupon jobs on one CouponFetcher. load expects five strings, the last two numeric, for
 * fetchCoupons; refresh expects three, the last numeric, for loadCoupons.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CouponFetcher;

public final class ListBridge extends TaskRunner {

	public final void load(Callback callback, String[] param) {
		execute(LOAD_PAGE, callback, new ListPageCallback(this), param);
	}

	public final void refresh(Callback callback, String[] param) {
		execute(REFRESH_ALL, callback, new ListCountCallback(this), param);
	}

	private final static int LOAD_PAGE = 1;
	private final static int REFRESH_ALL = 2;
	CouponFetcher service = new CouponFetcher();

}
