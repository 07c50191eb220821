/*
 * Loads notices through one NoticeApi: loadItem reads cached notices for a page via ItemCallback,
 * and loadItemRange fetches with two integers via ItemRangeCallback.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.NoticeApi;

public final class ItemBridge extends TaskRunner {

	public ItemBridge() {
		// The = null initializer runs before this body, so a new NoticeApi is always created.
		if (service == null) {
			service = new NoticeApi();
		}
	}

	public final void loadItem(Callback callback, Object[] param) {
		execute(FETCH_CACHED, callback, new ItemCallback(this), param);
	}

	public final void loadItemRange(Callback callback, Object[] param) {
		execute(FETCH_INDEX, callback, new ItemRangeCallback(this), param);
	}

	NoticeApi service = null;
	private static final int FETCH_CACHED = 1;
	private final static int FETCH_INDEX = 1;
}
