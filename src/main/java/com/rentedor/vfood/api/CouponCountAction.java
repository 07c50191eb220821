/*
 * Job that reads guid and session from a String array, asks a fresh CouponApi2 for
 * getCouponJoinResult, and returns that response unchanged.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CouponApi2;

final class CouponCountAction implements Job {
	final CouponBridge bridge;
	
	CouponCountAction(CouponBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final String guid = params[0];
		final String session = params[1];
		
		// A new CouponApi2 is built on every run rather than kept on the bridge.
		CouponApi2 couponApi = new CouponApi2();
		final Object response = couponApi.getCouponJoinResult(guid, session);
		return response;
	}
}
