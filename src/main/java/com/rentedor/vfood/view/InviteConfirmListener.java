/*
 * Runs when the user confirms an invite. It marks the friend at the stored position as inviting,
 * redraws the list so that row shows its progress view, and sends the invite request. The request
 * is keyed by the row position and reports back to an InviteResponseCallback for that same
 * position.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.vfood.entity.FriendEntity;
import com.rentedor.vfood.api3.UserSession;

final class InviteConfirmListener implements DialogInterface.OnClickListener {
	final MyFriendSearchResultActivity activity;

	private final int position;

	InviteConfirmListener(MyFriendSearchResultActivity activity,
			int position) {
		super();
		this.activity = activity;

		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 将对应位置的好友设为正在邀请
		FriendEntity friend = (FriendEntity) activity.friends.get(position);
		// Arguments in request order: the session guid, then the friend's id and name.
		Object[] inviteArgs = new Object[3];
		inviteArgs[0] = UserSession.getGuid();
		inviteArgs[1] = friend.getId();
		inviteArgs[2] = friend.getName();

		// Set before the refresh so getView hides this row's invite button and shows its progress
		// view.
		friend.setInviting(true);

		// 刷新列表
		activity.friendAdapter.notifyDataSetChanged();

		// 调用接口
		activity.friendApi.requestWithKey(position, new InviteResponseCallback(activity, position),
				inviteArgs);
	}
}
