/*
 * Starts MyFriendSearchResultActivity with the typed text under "query_content", or shows a fixed
 * prompt toast when the field is empty.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.util.ToastUtil;

final class SearchSubmitClickListener implements View.OnClickListener {
	final MyFriendSearchActivity searchActivity;

	SearchSubmitClickListener(MyFriendSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void onClick(View v) {
		String content = searchActivity.searchInput.getText().toString();
		// Only an empty string is rejected. The text is not trimmed, so a query of spaces passes
		// through unchanged.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showShort("\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u5b57");
		} else {
			Intent intent = new Intent();
			intent.setClass(searchActivity.getApplicationContext(),MyFriendSearchResultActivity.class);
			intent.putExtra("query_content", content);

			searchActivity.startActivity(intent);
		}
	}
}
