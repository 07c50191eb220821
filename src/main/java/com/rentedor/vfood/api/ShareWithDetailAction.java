/*
 * Job that parses four integers from slots 0 to 3, takes session from slot 4, and returns
 * loadNearbyCoupons from a new CouponListApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ShareWithDetailAction implements Job {
	final ShareBridge bridge;
	
	ShareWithDetailAction(ShareBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final int cityId = Integer.valueOf(params[0]);
		final int page = Integer.valueOf(params[1]);
		final int pageSize = Integer.valueOf(params[2]);
		final int orderByDistance = Integer.valueOf(params[3]);
		final String session = params[4];
		
		com.rentedor.vfood.api3.CouponListApi couponListApi = new com.rentedor.vfood.api3.CouponListApi();
		// Call order differs from slot order: orderByDistance, read from slot 3, goes last, after
		// session.
		final Object response = couponListApi.loadNearbyCoupons(cityId, page, pageSize, session, orderByDistance);
		return response;
	}
}
