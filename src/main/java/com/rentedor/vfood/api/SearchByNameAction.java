/*
 * Job that reads a name and token from a String array and returns the bridge's
 * CommentDetailFetcher result for them, with no parsing.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class SearchByNameAction implements Job {
	final SearchBridge bridge;
	
	SearchByNameAction(SearchBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final String name = params[0];
		final String token = params[1];
		
		final Object response = bridge.nameSearchApi.fetchCommentDetail(name, token);
		return response;
	}
}
