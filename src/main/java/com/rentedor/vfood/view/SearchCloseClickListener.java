/*
 * Closes MyFriendSearchActivity by calling finish, returning to the previous screen without
 * setting a result.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class SearchCloseClickListener implements View.OnClickListener {// 关闭好友搜索页面
	final MyFriendSearchActivity searchActivity;

	SearchCloseClickListener(MyFriendSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void onClick(View v) {
		searchActivity.finish();
	}
}
