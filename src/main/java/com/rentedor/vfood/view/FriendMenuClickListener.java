/*
 * Sends a broadcast with the plain action "show_menu" and no extras; how the app reacts is left to
 * receivers registered for that action.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class FriendMenuClickListener implements View.OnClickListener {
	final MyFriendActivity friendActivity;

	FriendMenuClickListener(MyFriendActivity friendActivity) {
		this.friendActivity = friendActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("show_menu");
		friendActivity.sendBroadcast(intent);
	}
}
