/*
 * Dialog button handler with an empty onClick: it sends no invite and leaves the friend list
 * unchanged.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class FriendInviteCancelListener implements DialogInterface.OnClickListener {
	final MyFriendActivity friendActivity;

	FriendInviteCancelListener(MyFriendActivity friendActivity) {
		this.friendActivity = friendActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
