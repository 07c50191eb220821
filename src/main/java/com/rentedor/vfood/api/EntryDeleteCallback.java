/*
 * Job that converts the first parameter with toString, so an Integer 7 becomes "7", and returns
 * uploadPhoto's result for it.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Job;

final class EntryDeleteCallback implements Job {
	final EntryBridge owner;

	EntryDeleteCallback(EntryBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) {
		Object[] a = (Object[]) args;
		return owner.service.uploadPhoto(a[0].toString());
	}
}
