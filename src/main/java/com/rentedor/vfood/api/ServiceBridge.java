/*
 * Declares an execute overload taking a callback and String array that runs ServiceCallAction
 * under key 2 through the inherited four-argument execute.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class ServiceBridge extends TaskRunner {
	public final void execute(Callback callback, String[] args) {
		final int taskKey = 2;
		final Job action = new ServiceCallAction(this);
		execute(taskKey, callback, action, args);
	}
}
