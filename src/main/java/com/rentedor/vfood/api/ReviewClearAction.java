/*
 * Job that passes the user and session from a String array to a new SimpleActionRequest's
 * submitAction and always returns null.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.SimpleActionRequest;

final class ReviewClearAction implements Job {
	final ReviewBridge bridge;
	
	ReviewClearAction(ReviewBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		final String[] params = (String[]) args;
		// Slot 0 holds the user value from ReviewBridge, read here under the name guid.
		final String guid = params[0];
		final String session = params[1];
		
		SimpleActionRequest simpleAction = new SimpleActionRequest();
		simpleAction.submitAction(guid, session);
		return null;
	}
}
