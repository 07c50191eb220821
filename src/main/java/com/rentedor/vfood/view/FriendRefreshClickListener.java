/*
 * Reloads the first friend page from the header. headerProgress visibility is the busy flag, so
 * taps during a load are ignored. The prompt text is set before loadFirstPage runs.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class FriendRefreshClickListener implements View.OnClickListener {
	final MyFriendActivity friendActivity;

	FriendRefreshClickListener(MyFriendActivity friendActivity) {
		this.friendActivity = friendActivity;
	}

	@Override
	public void onClick(View v) {
		if (friendActivity.headerProgress.getVisibility() != View.VISIBLE) {// 防止重复点击
			friendActivity.headerProgress.setVisibility(View.VISIBLE);
			friendActivity.headerPrompt.setText("\u6570\u636e\u52a0\u8f7d\u4e2d...");
			friendActivity.loadFirstPage();
		}
	}
}
