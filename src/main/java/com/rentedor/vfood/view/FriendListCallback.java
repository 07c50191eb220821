/*
 * Applies one page of MyFriendActivity's friend list. On success it advances currentPage, clears
 * friends when this is page 1, appends the page, sets the count label and totalPages, then
 * notifies friendAdapter. On failure it ends the loading state and shows the failure view, and it
 * shows an error dialog only when reload is set.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.entity.PagedList;

final class FriendListCallback extends SimpleCallback {
	final MyFriendActivity friendActivity;

	private boolean reload;

	public FriendListCallback(MyFriendActivity friendActivity, boolean reload) {
		this.friendActivity = friendActivity;
		this.reload = reload;
	}

	@Override
	public void onError(FrameworkException ex) {
		MyFriendActivity.finishLoading(friendActivity);
		MyFriendActivity.showLoadFailure(friendActivity);
		if (reload) {
			ConfirmDialog dialog = new ConfirmDialog(friendActivity.getApplicationContext());
			dialog.showError(ex);
		}
	}

	@Override
	public void onResult(Object result) {
		PagedList pageList = (PagedList) result;
		MyFriendActivity.finishLoading(friendActivity);
		// Incremented before the page-1 check, so a fresh load must start from 0. The counter
		// becomes 1 and the old friends are cleared, while later pages append.
		friendActivity.currentPage = friendActivity.currentPage + 1;
		int total = pageList.getTotal();
		if (friendActivity.currentPage == 1) {
			friendActivity.friends.clear();
		}
		friendActivity.friends.addAll(pageList.getItems());
		if (total > 0) {
			friendActivity.friendCountView.setText("\u6211\u7684\u5fae\u535a\u597d\u53cb(" + total + ")");
		} else {
			friendActivity.friendCountView.setText("\u6682\u65e0\u5fae\u535a\u597d\u53cb");
		}
		// 每页 50 条，计算总页数
		if (total % 50 == 0) {
			friendActivity.totalPages = total / 50;
		} else {
			friendActivity.totalPages = total / 50 + 1;
		}
		// totalPages is total divided by 50, rounded up: 100 gives 2, 101 gives 3 and 0 gives 0.
		// It is set before showLoadResult runs.
		MyFriendActivity.showLoadResult(friendActivity);
		friendActivity.friendAdapter.notifyDataSetChanged();
	}
}
