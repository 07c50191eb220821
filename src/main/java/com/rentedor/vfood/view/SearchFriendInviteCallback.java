/*
 * Completes an invite started from the search screen, where position is the friend's index in
 * localFriends. Both outcomes update that entry first. They then look up the same friend in the
 * search adapter's current items with indexOf and copy the flags there, skipping the adapter when
 * the friend is no longer shown.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;

final class SearchFriendInviteCallback extends SimpleCallback {
	final MyFriendSearchActivity searchActivity;

	private int position;

	public SearchFriendInviteCallback(MyFriendSearchActivity searchActivity, int position) {
		this.searchActivity = searchActivity;
		this.position = position;
	}
	@Override
	public void onError(FrameworkException ex) {
		searchActivity.localFriends.get(this.position).setInviting(false);
		boolean repeatInvite = false;
		// Code 9006 sets inviteStatus 1 as success does and suppresses the failure toast. Every
		// other error still shows the toast.
		if (ex instanceof ApiException && "9006".equals(((ApiException) ex).getCode())) {
			searchActivity.localFriends.get(this.position).setInviteStatus(1);
			repeatInvite = true;
		}
		int index = searchActivity.searchAdapter.getItems().indexOf(searchActivity.localFriends.get(this.position));
		if (index != -1) {
			searchActivity.searchAdapter.getItems().get(index).setInviting(false);
			if (repeatInvite) {
				searchActivity.searchAdapter.getItems().get(index).setInviteStatus(1);
			}
			searchActivity.searchAdapter.notifyDataSetChanged();
		}
		if (!repeatInvite) {
			ToastUtil.showShort("\u9080\u8bf7\u5931\u8d25");
		}
	}

	@Override
	public void onResult(Object result) {
		searchActivity.localFriends.get(this.position).setInviting(false);
		searchActivity.localFriends.get(this.position).setInviteStatus(1);

		// The adapter is notified only when the friend appears among the shown rows.
		int index = searchActivity.searchAdapter.getItems().indexOf(searchActivity.localFriends.get(this.position));
		if (index != -1) {
			searchActivity.searchAdapter.getItems().get(index).setInviting(false);
			searchActivity.searchAdapter.getItems().get(index).setInviteStatus(1);
			searchActivity.searchAdapter.notifyDataSetChanged();
		}
	}
}
