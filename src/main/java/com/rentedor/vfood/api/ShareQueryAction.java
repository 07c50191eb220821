/*
 * Job that parses latitude and longitude as integers and returns loadCouponsByCategory from a new
 * CouponListApi with guid and session.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ShareQueryAction implements Job {
	final ShareBridge bridge;
	
	ShareQueryAction(ShareBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		// Coordinates travel as whole numbers; ShareBridge.shareQuery takes ints, so fractional
		// degrees never reach this point.
		final Integer latitude = Integer.valueOf(params[0]);
		final Integer longitude = Integer.valueOf(params[1]);
		final String guid = params[2];
		final String session = params[3];
		
		com.rentedor.vfood.api3.CouponListApi couponListApi = new com.rentedor.vfood.api3.CouponListApi();
		final Object response = couponListApi.loadCouponsByCategory(latitude, longitude, guid, session);
		return response;
	}
}
