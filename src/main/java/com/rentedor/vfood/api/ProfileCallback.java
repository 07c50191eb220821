/*
 * Job that passes the four strings unchanged and in order to getCompanyInfo and returns its
 * result; CodedException propagates.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;

final class ProfileCallback implements Job {

	final ProfileBridge owner;

	ProfileCallback(ProfileBridge b) {
		owner = b;
	}

	@Override
	public final Object run(Object... args) throws CodedException {
		String[] a = (String[]) args;
		return owner.service.getCompanyInfo(a[0], a[1], a[2], a[3]);
	}

}
