/*
 * Job that ignores its arguments and returns whatever logout on the owning bridge's AccountApi
 * returns; DatabaseException and CodedException propagate out of run.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class ActionLoadAllCallback implements Job{
	final ActionBridge owner;

	ActionLoadAllCallback(ActionBridge b) {
		owner = b;
	}

	@Override
	public Object run(Object... aobj) throws DatabaseException,
			CodedException {
		return owner.service.logout();
	}

}
