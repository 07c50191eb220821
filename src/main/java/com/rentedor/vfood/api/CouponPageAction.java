/*
 * Job that asks NearbyShopApi for the first page of ten using the given guid and session, ignoring
 * any array slots past index 1.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.NearbyShopApi;

final class CouponPageAction implements Job {
	final CouponBridge bridge;
	
	CouponPageAction(CouponBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final String guid = params[0];
		final String session = params[1];
		// Paging is fixed here, so callers have no way to request another page or size.
		final int page = 1;
		final int pageSize = 10;
		
		NearbyShopApi nearbyApi = new NearbyShopApi();
		final Object response = nearbyApi.getNearbyShops(guid, session, page, pageSize);
		return response;
	}
}
