/*
 * Looks up privilege details by wrapping a single ID in a String array and passing it, under a
 * fixed string key, to the inherited execute.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class PrivilegeBridge extends TaskRunner {
	public final void getPrivilegeInfo(String privilegeId, Callback callback) {
		final String taskKey = "get_privilege_info";
		final Job action = new PrivilegeInfoAction(this);
		final String[] params = new String[] {
				privilegeId
		};
		
		execute(taskKey, callback, action, params);
	}
}
