/*
 * Job for refreshAll that maps five strings onto the seven of searchShops, inserting page "1"
 * fourth and an empty string last, on a fresh ShopSearchFetcher for each run.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ShopSearchFetcher;

final class NearbyRefreshCallback implements Job {

	final HomeNearbyBridge owner;

	NearbyRefreshCallback(HomeNearbyBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) throws CodedException {
		String[] a = (String[]) args;
		return (new ShopSearchFetcher()).searchShops(a[0], a[1], a[2], "1",
				a[3], a[4], "");
	}

}
