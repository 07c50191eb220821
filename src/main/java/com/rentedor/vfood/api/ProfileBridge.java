/*
 * Loads company info: load packs location id, user id, store id and the login flag in that order
 * for ProfileCallback, which calls getCompanyInfo on this bridge's CompanyApi2.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CompanyApi2;

public final class ProfileBridge extends TaskRunner {

	public ProfileBridge() {
		if (service == null) {
			service = new CompanyApi2();
		}
	}

	public final void load(Callback callback, String locationId, String userId,
			String storeId, String isLogin) {
		execute(LOAD_ID_COMPANY_INFO, callback, new ProfileCallback(this),
				new String[] { locationId, userId, storeId, isLogin });
	}

	CompanyApi2 service = null;

	private final static int LOAD_ID_COMPANY_INFO = 1;
}
