/*
 * Job that parses page number and size back from strings and returns the getUserList result from
 * the bridge's UserListApi2.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class SearchPagedAction implements Job {
	final SearchBridge bridge;
	
	SearchPagedAction(SearchBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		// Slot 0 is the name SearchBridge.queryPaged passed, read here as token.
		final String token = params[0];
		final Integer pageNumber = Integer.valueOf(params[1]);
		final Integer pageSize = Integer.valueOf(params[2]);
		
		final Object response = bridge.searchApi.getUserList(token, pageNumber, pageSize);
		return response;
	}
}
