/*
 * Runs flag checks on one FlagApi: load, and the execute overload that forwards to it, run
 * ReadCallback with id 1 on the caller's array.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.FlagApi;

public final class ReadBridge extends TaskRunner {

	public final void load(Callback callback, String[] param) {
		execute(MARK_AS_READ, callback, new ReadCallback(this), param);
	}

	public final void execute(Callback callback, String[] param) {
		load(callback, param);
	}

	private final static int MARK_AS_READ = 1;
	FlagApi service = new FlagApi();

}
