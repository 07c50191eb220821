/*
 * Loads the next friend page when the footer is tapped. The footer progress view's visibility acts
 * as the busy flag: it is made visible here, and taps while it is visible do nothing.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class FriendLoadMoreClickListener implements View.OnClickListener {
	final MyFriendActivity friendActivity;

	FriendLoadMoreClickListener(MyFriendActivity friendActivity) {
		this.friendActivity = friendActivity;
	}

	@Override
	public void onClick(View v) {
		int visibility = friendActivity.footerProgress.getVisibility();
		if (visibility != View.VISIBLE) { // 防止重复点击
			friendActivity.footerProgress.setVisibility(View.VISIBLE);
			friendActivity.footerPrompt.setText("\u52a0\u8f7d\u4e2d...");
			MyFriendActivity.loadNextPage(friendActivity);
		}
	}
}
