/*
 * Job that reads three strings and returns loadCouponDetail from a new CouponInfoApi, passing them
 * in slot order.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CouponInfoApi;

final class ReviewListAction implements Job {
	final ReviewBridge bridge;
	
	ReviewListAction(ReviewBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final String fromId = params[0];
		// This is null when called from ReviewBridge.listReviews, which leaves this slot empty.
		final String guid = params[1];
		final String session = params[2];
		
		CouponInfoApi couponApi = new CouponInfoApi();
		final Object response = couponApi.loadCouponDetail(fromId, guid, session);
		return response;
	}
}
