/*
 * Retry handler for the friend search result screen that reloads the first page. The header
 * progress view serves as the busy marker: while it is visible a click does nothing, so a retry
 * cannot start twice.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class RetryOnClickListener implements View.OnClickListener {
	final MyFriendSearchResultActivity activity;

	RetryOnClickListener(MyFriendSearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.headerProgress.getVisibility() != View.VISIBLE) {
			activity.headerProgress.setVisibility(View.VISIBLE);
			activity.headerPrompt.setText("数据加载中...");
			activity.loadFirstPage();
		}
	}
}
