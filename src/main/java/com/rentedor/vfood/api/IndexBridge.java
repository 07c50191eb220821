/*
 * Loads comments through one CommentApi: loadIndex runs IndexCallback to read cached comments for
 * a page, and loadIndexRange runs IndexRangeCallback to fetch comments with two integer values.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;
import com.rentedor.vfood.api3.CommentApi;

public final class IndexBridge extends TaskRunner {
	private static final int FETCH_CACHED = 1;
	private final static int FETCH_INDEX = 1;

	public final void loadIndex(Callback callback, Object[] param) {
		execute(FETCH_CACHED, callback, new IndexCallback(this), param);
	}

	public final void loadIndexRange(Callback callback, Object[] param) {
		execute(FETCH_INDEX, callback, new IndexRangeCallback(this), param);
	}

	CommentApi service = new CommentApi();
}
