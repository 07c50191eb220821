/*
 * Search entry points backed by two API objects held on the bridge: paged user listing through
 * UserListApi2 and name lookup through CommentDetailFetcher. Each method packs its inputs into a
 * String array for the matching action.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.Job;
import com.rentedor.framework.task.TaskRunner;

public final class SearchBridge extends TaskRunner {
	com.rentedor.vfood.api3.UserListApi2 searchApi = new com.rentedor.vfood.api3.UserListApi2();
	com.rentedor.vfood.api3.CommentDetailFetcher nameSearchApi = new com.rentedor.vfood.api3.CommentDetailFetcher();
	
	public final void queryPaged(Callback callback, String name, int page, int pageSize) {
		final int taskKey = 1;
		final Job action = new SearchPagedAction(this);
		// Page numbers are turned into strings here and parsed back by SearchPagedAction, e.g. 2
		// becomes "2" and then 2 again.
		final String[] params = new String[]{ name, String.valueOf(page), String.valueOf(pageSize) };
		execute(taskKey, callback, action, params);
	}
	
	/**
	 * 按名称搜索用户
	 * @param callback
	 * @param name
	 * @param token
	 */
	public final void queryByName(Callback callback, String name, String token) {
		final int taskKey = 2;
		final Job action = new SearchByNameAction(this);
		final String[] params = new String[]{ name, token };
		execute(taskKey, callback, action, params);
	}
}
