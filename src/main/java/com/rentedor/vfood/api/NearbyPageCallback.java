/*
 * Job that passes all seven strings from loadPage, in order, to searchShops on a ShopSearchFetcher
 * created for each run, and returns its result.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ShopSearchFetcher;

final class NearbyPageCallback implements Job {

	final HomeNearbyBridge owner;

	NearbyPageCallback(HomeNearbyBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) throws CodedException {
		String[] a = (String[]) args;
		return (new ShopSearchFetcher()).searchShops(a[0], a[1], a[2], a[3],
				a[4], a[5], a[6]);
	}

}
