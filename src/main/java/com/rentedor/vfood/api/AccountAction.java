/*
 * Job that forwards four string arguments to the bridge's IdFetcher and returns its result
 * unchanged.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class AccountAction implements Job {
	final AccountBridge accountApi;
	
	AccountAction(AccountBridge accountApi) {
		this.accountApi = accountApi;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		// Expects at least four non-null entries: toString on a null slot throws
		// NullPointerException, and a shorter array throws ArrayIndexOutOfBoundsException.
		final Object[] params = (Object[]) args;
		final String profileId = params [0].toString();
		final String accessToken = params [1].toString();
		final String accessTokenSecret = params [2].toString();
		final String authorizationJson = params [3].toString();
		
		final Object response = accountApi.accountApi.fetchId(profileId, accessToken, accessTokenSecret, authorizationJson);
		return response;
	}
}
