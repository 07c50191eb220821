/*
 * Job that reads guid and session from a String array and submits them through a new
 * SimpleActionRequest, always returning null.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.SimpleActionRequest;

final class CouponClearAction implements Job {
	final CouponBridge bridge;
	
	CouponClearAction(CouponBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		// A plain Object[] here throws ClassCastException.
		final String[] params = (String[]) args;
		final String guid = params[0];
		final String session = params[1];
		
		SimpleActionRequest simpleAction = new SimpleActionRequest();
		simpleAction.submitAction(guid, session);
		return null;
	}
}
