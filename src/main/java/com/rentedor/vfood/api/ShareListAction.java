/*
 * Job that reads guid and session, parses a coupon ID and a distance-ordering flag, and returns
 * searchCoupons from a new CouponSearchApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ShareListAction implements Job {
	final ShareBridge bridge;
	
	ShareListAction(ShareBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final String guid = params[0];
		final String session = params[1];
		// Both numbers arrive as strings from ShareBridge.shareListPaged, e.g. "12" becomes 12
		// here.
		final Integer couponId = Integer.valueOf(params[2]);
		final Integer orderByDistance = Integer.valueOf(params[3]);
		
		com.rentedor.vfood.api3.CouponSearchApi couponApi = new com.rentedor.vfood.api3.CouponSearchApi();
		final Object response = couponApi.searchCoupons(guid, session, couponId, orderByDistance);
		return response;
	}
}
