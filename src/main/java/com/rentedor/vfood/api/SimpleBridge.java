/*
 * Lists cuisines: loadAll runs SimpleCallback with id 1 and an empty argument array, and the job
 * reads getCuisines from the CuisineRequest set in the constructor.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CuisineRequest;

public final class SimpleBridge extends TaskRunner {

	public SimpleBridge() {
		if (service == null) {
			service = new CuisineRequest();
		}
	}

	public final void loadAll(Callback callback) {
		execute(LOAD_ALL, callback, new SimpleCallback(this), new Void[0]);
	}

	CuisineRequest service = null;
	private final static int LOAD_ALL = 1;
}
