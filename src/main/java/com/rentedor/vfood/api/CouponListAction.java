/*
 * Job that reads guid and session from a String array and returns whatever a fresh CouponApi2
 * gives for getCouponDetail.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CouponApi2;

final class CouponListAction implements Job {
	final CouponBridge bridge;
	
	CouponListAction(CouponBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		// Callers must pass a real String[] with at least two slots, or the cast or the indexing
		// throws.
		final String[] params = (String[]) args;
		final String guid = params[0];
		final String session = params[1];
		
		CouponApi2 couponApi = new CouponApi2();
		final Object response = couponApi.getCouponDetail(guid, session);
		return response;
	}
}
