/*
 * Job that returns ActivityInfoRequest.getActivityInfo for the ID in slot 0 of a String array.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ActivityInfoRequest;

final class PrivilegeInfoAction implements Job {
	
	final PrivilegeBridge bridge;
	
	PrivilegeInfoAction(PrivilegeBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public final Object run(Object... args) throws CodedException {
		// Needs a real String[] holding at least one entry.
		final String[] params = (String[]) args;
		final String privilegeId = params[0];
		
		new ActivityInfoRequest();
		return ActivityInfoRequest.getActivityInfo(privilegeId);
	}
}
