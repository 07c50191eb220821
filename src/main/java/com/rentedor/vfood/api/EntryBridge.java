/*
 * Store jobs share one StoreListRequest: loadAll lists stores, loadById searches by the first
 * parameter's text, and deleteById sends that text to uploadPhoto. Each call uses its own id.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.StoreListRequest;

public final class EntryBridge extends TaskRunner {

	public final void loadAll(Callback callback) {
		// Passes null as the argument array; EntryLoadAllCallback never reads it.
		execute(LOAD_ALL, callback, new EntryLoadAllCallback(this), null);
	}

	public final void loadById(Callback callback, Object[] param) {
		execute(LOAD_BY_ID, callback, new EntryLoadByIdCallback(this), param);
	}

	public final void deleteById(Callback callback, Object[] param) {
		execute(DELETE_BY_ID, callback, new EntryDeleteCallback(this), param);
	}
	private final static int LOAD_ALL = 1;
	private final static int LOAD_BY_ID = 2;
	private final static int DELETE_BY_ID = 3;
	StoreListRequest service = new StoreListRequest();
}
