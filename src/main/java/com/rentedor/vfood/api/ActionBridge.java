/*
 * Runs account jobs through the inherited execute: loadAll's job calls logout, and save's job
 * passes two strings to login, both on the shared AccountApi.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.AccountApi;

public final class ActionBridge extends TaskRunner {
	public final void loadAll(Callback callback) {
		execute(LOAD_ALL, callback, new ActionLoadAllCallback(this), new Void[0]);
	}

	
	public final void save(Callback callback, String[] param) {
		execute(SAVE, callback, new ActionCallback(this), param);
	}

	/**
	 * Two-argument overload that forwards to save, so param goes to login.
	 */
	public final void execute(Callback callback, String[] param) {
		save(callback, param);
	}

	private final static int LOAD_ALL = 2;
	private final static int SAVE = 1;
	AccountApi service = new AccountApi();
}
