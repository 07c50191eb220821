/*
 * Review entry points that each build a String array, pair it with an action from this package and
 * a numeric key, and call the inherited execute.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class ReviewBridge extends TaskRunner {
	public final void listReviews(String user, String session, Callback callback) {
		final int taskKey = 1;
		final Job action = new ReviewListAction(this);
		// The middle slot is null, so ReviewListAction's guid reaches loadCouponDetail as null
		// while session sits in slot 2.
		final String[] params = new String[] { user, null, session };
		execute(taskKey, callback, action, params);
	}
	
	public final void countReviews(String user, String session, Callback callback) {
		final int taskKey = 2;
		final Job action = new ReviewCountAction(this);
		final String[] params = new String[] { user, session };
		execute(taskKey, callback, action, params);
	}
	
	public final void clearReviews(String user, String session, Callback callback) {
		final int taskKey = 3;
		final Job action = new ReviewClearAction(this);
		final String[] params = new String[] { user, session };
		execute(taskKey, callback, action, params);
	}
}
