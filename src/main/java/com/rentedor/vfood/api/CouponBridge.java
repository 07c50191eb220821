/*
 * Coupon-related entry points that each pair a Job from this package with a key and a String
 * array, then call the inherited execute. The array's slot order is the contract with the matching
 * action's run, which reads by index.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class CouponBridge extends TaskRunner {
	public final void getCouponList(String guid, String session, Callback callback) {
		final int taskKey = 1;
		final Job action = new CouponListAction(this);
		final String[] params = new String[] { guid, session };
		execute(taskKey, callback, action, params);
	}
	
	public final void useCoupon(String guid, String session, Callback callback) {
		final int taskKey = 2;
		final Job action = new CouponUseAction(this);
		// The fixed third slot "0" is read by CouponUseAction as its event result.
		final String[] params = new String[] { guid, session, "0" };
		execute(taskKey, callback, action, params);
	}
	
	public final void countCoupons(String guid, String session, Callback callback) {
		final int taskKey = 3;
		final Job action = new CouponCountAction(this);
		final String[] params = new String[] { guid, session };
		execute(taskKey, callback, action, params);
	}
	
	public final void clearCoupon(String guid, String session, Callback callback) {
		int taskKey = 2;
		final Job action = new CouponClearAction(this);
		final String[] params = new String[] { guid, session };
		execute(taskKey, callback, action, params);
	}
	
	public final void pageCoupons(String guid, String session, Callback callback) {
		final int taskKey = 5;
		// Only guid and session travel; CouponPageAction fixes page 1 and size 10 itself.
		final Job action = new CouponPageAction(this);
		final String[] params = new String[] { guid, session };
		execute(taskKey, callback, action, params);
	}
}
