/*
 * Load-more handler for the friend search result footer. The footer progress view doubles as a
 * busy marker: a click while it is visible does nothing, so repeated taps cannot start a second
 * page load.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class LoadMoreOnClickListener implements View.OnClickListener {
	final MyFriendSearchResultActivity activity;

	LoadMoreOnClickListener(MyFriendSearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.footerProgress.getVisibility() != View.VISIBLE) {
			activity.footerProgress.setVisibility(View.VISIBLE);
			activity.footerPrompt.setText("加载中...");
			MyFriendSearchResultActivity.loadNextPage(activity);
		}
	}
}
