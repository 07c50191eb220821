/*
 * Receives the result of a paged friend request for the search result screen and writes it into
 * the activity's shared state: currentPage, friends, totalPages and friendAdapter. A success
 * advances the page counter, replaces the list on the first page and appends on later ones, then
 * recomputes the page count from a fixed size of 50. A failure ends the loading display and
 * switches to the failure view. Only when notifyError was passed as true does it also show the
 * error in a dialog.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.PagedList;

final class FriendListCallback2 extends SimpleCallback {
	final MyFriendSearchResultActivity activity;

	/**
	 * When false, a failure only changes the screen state and shows no dialog.
	 */
	private boolean notifyError;

	public FriendListCallback2(MyFriendSearchResultActivity activity, boolean notifyError) {
		super();
		this.activity = activity;

		this.notifyError = notifyError;
	}

	@Override
	public final void onError(FrameworkException exception) {
		// 关闭进度条并应用加载错误的界面
		MyFriendSearchResultActivity.finishLoading(activity);
		MyFriendSearchResultActivity.showLoadFailure(activity);

		// 判断是否需要弹出错误信息的提示
		if (notifyError) {
			new ConfirmDialog(activity
					.getApplicationContext()).showError(exception);
		}
	}

	@Override
	public final void onResult(Object result) {
		PagedList page = (PagedList) result;

		// 关闭进度条并应用加载成功的界面
		MyFriendSearchResultActivity.finishLoading(activity);

		// 加载页数加一
		activity.currentPage = (1 + activity.currentPage);

		// 取得总记录数
		int total = page.getTotalCount();

		// 如果当前为第一页，先清空原有的数据
		if (activity.currentPage == 1) {
			activity.friends.clear();
		}

		// 将当前页的数据加入
		activity.friends.addAll(page.getItems());

		// 设置总页数
		if (total % 50 == 0) {
			activity.totalPages = (total / 50);
		} else {
			activity.totalPages = (1 + total / 50);
		}

		// 设置列表的显示状态
		MyFriendSearchResultActivity.showLoadResult(activity);

		// 刷新
		activity.friendAdapter.notifyDataSetChanged();
	}
}
