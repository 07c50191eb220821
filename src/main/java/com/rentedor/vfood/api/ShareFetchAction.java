/*
 * Job that parses city ID and page size, then returns loadCouponsByStore from a CouponListApi
 * built for this run.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ShareFetchAction implements Job {
	final ShareBridge bridge;
	
	ShareFetchAction(ShareBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		// A non-numeric city or size string throws NumberFormatException straight out of run.
		final int cityId = Integer.valueOf(params[0]);
		final int pageSize = Integer.valueOf(params[1]);
		final String guid = params[2];
		final String session = params[3];
		
		com.rentedor.vfood.api3.CouponListApi couponListApi = new com.rentedor.vfood.api3.CouponListApi();
		final Object response = couponListApi.loadCouponsByStore(cityId, pageSize, guid, session);
		return response;
	}
}
