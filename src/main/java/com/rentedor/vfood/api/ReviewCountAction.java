/*
 * Job that reads two strings and returns loadJoinCount from a new CouponInfoApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CouponInfoApi;

final class ReviewCountAction implements Job {
	final ReviewBridge bridge;
	
	ReviewCountAction(ReviewBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		// Requires a String[] with user in slot 0 and session in slot 1, as
		// ReviewBridge.countReviews builds it.
		final String[] params = (String[]) args;
		final String guid = params[0];
		final String session = params[1];
		
		CouponInfoApi couponApi = new CouponInfoApi();
		final Object response = couponApi.loadJoinCount(guid, session);
		return response;
	}
}
