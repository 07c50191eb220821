/*
 * Starts account loading by wrapping itself in an AccountAction and passing the caller's arguments
 * through to the inherited execute under key 1.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class AccountBridge extends TaskRunner {
	
	com.rentedor.vfood.api3.IdFetcher accountApi = new com.rentedor.vfood.api3.IdFetcher();
	
	public final void loadAccount(Callback callback, Object[] args) {
		final int taskKey = 1;
		final Job action = new AccountAction(this);
		execute(taskKey, callback, action, args);
	}
}
