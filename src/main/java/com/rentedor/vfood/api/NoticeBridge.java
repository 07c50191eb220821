/*
 * markRead packs the review id and login flag into a two-string array and runs NoticeCallback with
 * id 1.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class NoticeBridge extends TaskRunner {
	public final void markRead(String reviewId, String isLogin, Callback callback) {
		execute(MARK_AS_READ, callback, new NoticeCallback(this), new String[] {
				reviewId, isLogin });
	}

	private final static int MARK_AS_READ = 1;
}
