/*
 * Empties the search input field of MyFriendSearchActivity; nothing else on the screen is reset
 * here.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {//清空输入框
	final MyFriendSearchActivity searchActivity;

	SearchClearClickListener(MyFriendSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void onClick(View v) {
		searchActivity.searchInput.setText("");
	}
}
