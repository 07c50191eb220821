/*
 * Job that logs in with the first two strings of its argument array and then yields true.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.task.Job;

final class ActionCallback implements Job{
	final ActionBridge owner;

	ActionCallback(ActionBridge b){
		owner=b;
	}
	@Override
	@SuppressWarnings("unchecked")
	public Object run(Object... aobj) throws DatabaseException,
			CodedException {
		// The cast requires the runtime array to be a String[], else ClassCastException, and a[0]
		// and a[1] must exist.
		String a [] = (String[]) aobj;
		owner.service.login(a[0], a[1]);
		return Boolean.valueOf(true);
	}
}
