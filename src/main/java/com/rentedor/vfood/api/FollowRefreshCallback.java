/*
 * Job for refreshAll. It takes page "1", size "10" and the user id from the array, and passes an
 * empty string as the fourth value, where loadPage puts the location id.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.NearbyShopsFetcher;

final class FollowRefreshCallback implements Job {

	final HomeFollowBridge owner;

	FollowRefreshCallback(HomeFollowBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) throws CodedException {
		String[] a = (String[]) args;
		return (new NearbyShopsFetcher()).fetchNearbyShops(a[0], a[1], a[2], "");
	}

}
