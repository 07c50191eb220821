/*
 * Job that loads a store's score through the bridge's PostCardApi, using the guid from UserSession
 * rather than from its arguments.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class HistoryScoreAction implements Job {
	final PhotoBridge bridge;
	
	HistoryScoreAction(PhotoBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		final String guid = com.rentedor.vfood.api3.UserSession.getGuid();
		// Only slot 0 is read: the store ID.
		final String storeId = params[0].toString();
		
		final Object response = bridge.photoApi.loadScore(guid, storeId);
		return response;
	}
}
