/*
 * Job that builds a new NearbyShopsFetcher for each run and passes four strings in order: page,
 * page size, user id and location id, as loadPage packs them.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.NearbyShopsFetcher;

final class FollowPageCallback implements Job {
	
	final HomeFollowBridge owner;

	FollowPageCallback(HomeFollowBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) throws CodedException {
		String[] a = (String[]) args;
		return (new NearbyShopsFetcher()).fetchNearbyShops(a[0], a[1], a[2], a[3]);
	}

}
