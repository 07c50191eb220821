/*
 * Sends an invite from the friend search screen. The chosen friend is found in localFriends with
 * indexOf, so FriendEntity equality decides the match. That localFriends index, not the search
 * position, keys the request and the SearchFriendInviteCallback.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.FriendEntity;

final class SearchFriendConfirmListener implements DialogInterface.OnClickListener {
	final MyFriendSearchActivity searchActivity;

	private final FriendEntity friend;
	private final int position;

	SearchFriendConfirmListener(MyFriendSearchActivity searchActivity, FriendEntity friend, int position) {
		this.searchActivity = searchActivity;
		this.friend = friend;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 在本地好友列表中标记为邀请中，搜索结果中的同一项也一并标记
		int index = searchActivity.localFriends.indexOf(this.friend);
		if (index != -1) {
			searchActivity.localFriends.get(index).setInviting(true);
			// The search row is marked only if the friend's first match in the current filtered
			// items is still at the position the dialog was opened for. If the list was refiltered
			// in the meantime, only the localFriends entry is marked.
			if (searchActivity.searchAdapter.getItems().indexOf(this.friend) == this.position) {
				searchActivity.searchAdapter.getItems().get(this.position).setInviting(true);
				searchActivity.searchAdapter.notifyDataSetChanged();
			}
			FriendEntity item = searchActivity.localFriends.get(index);
			Object[] params = new Object[3];
			params[0] = UserSession.getGuid();
			params[1] = item.getId();
			params[2] = item.getName();
			item.setInviting(true);
			SearchFriendInviteCallback callback = new SearchFriendInviteCallback(searchActivity, index);
			searchActivity.friendApi.requestWithKey(index, callback, params);
		} else {
			ToastUtil.showShort("index = -1");
		}
	}
}
