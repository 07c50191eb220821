/*
 * When the dialog button is pressed, sends an invite for the friend at a fixed position in
 * MyFriendActivity.friends. It marks that friend inviting and refreshes the adapter before the
 * request, so the row changes at once. FriendInviteCallback clears the flag later.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.FriendEntity;

final class FriendInviteConfirmListener implements DialogInterface.OnClickListener {
	final MyFriendActivity friendActivity;

	private final int position;

	FriendInviteConfirmListener(MyFriendActivity friendActivity, int position) {
		this.friendActivity = friendActivity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FriendEntity item = friendActivity.friends.get(position);
		Object[] params = new Object[3];
		params[0] = UserSession.getGuid();
		params[1] = item.getId();
		params[2] = item.getName();
		item.setInviting(true);
		friendActivity.friendAdapter.notifyDataSetChanged();
		FriendInviteCallback newCallback = new FriendInviteCallback(friendActivity, position);
		// The position serves both as the request key and as the callback's row index, so
		// reordering friends while a request is pending would update the wrong row.
		friendActivity.friendApi.requestWithKey(position, newCallback, params);
	}

}
