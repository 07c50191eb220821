/*
 * Opens MyFriendSearchActivity with the current friends list under the key "local_friend_lst". The
 * intent class is resolved against the application instance, and the activity is started from
 * MyFriendActivity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentedor.framework.util.MyApplication;

final class FriendSearchOpenClickListener implements View.OnClickListener {
	final MyFriendActivity friendActivity;

	FriendSearchOpenClickListener(MyFriendActivity friendActivity) {
		this.friendActivity = friendActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(MyApplication.getInstance(), MyFriendSearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("local_friend_lst", friendActivity.friends);
		intent.putExtras(bundle);
		friendActivity.startActivity(intent);
	}
}
