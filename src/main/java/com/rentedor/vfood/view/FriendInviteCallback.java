/*
 * Finishes one friend invite sent by FriendInviteConfirmListener, keyed by the friend's position
 * in MyFriendActivity.friends. Both outcomes clear the inviting flag and refresh friendAdapter,
 * and success also sets inviteStatus to 1.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;

final class FriendInviteCallback extends SimpleCallback {
	final MyFriendActivity friendActivity;

	private int position;

	public FriendInviteCallback(MyFriendActivity friendActivity, int position) {
		this.friendActivity = friendActivity;
		this.position = position;
	}

	@Override
	public void onError(FrameworkException ex) {
		friendActivity.friends.get(position).setInviting(false);
		boolean repeatInvite = false;
		// API code 9006 is shown like success: inviteStatus becomes 1 and the failure toast is
		// skipped.
		if (ex instanceof ApiException && "9006".equals(((ApiException) ex).getCode())) {
			friendActivity.friends.get(position).setInviteStatus(1);
			repeatInvite = true;
		}
		friendActivity.friendAdapter.notifyDataSetChanged();
		if (!repeatInvite) {
			ToastUtil.showShort("\u9080\u8bf7\u5931\u8d25");
		}
	}

	@Override
	public void onResult(Object result) {
		friendActivity.friends.get(position).setInviting(false);
		friendActivity.friends.get(position).setInviteStatus(1);
		friendActivity.friendAdapter.notifyDataSetChanged();
	}
}
