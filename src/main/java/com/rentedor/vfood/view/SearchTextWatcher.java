/*
 * After every edit, filters the search adapter with the whole field text and scrolls the result
 * list back to its first row. The other two TextWatcher hooks are empty.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final MyFriendSearchActivity searchActivity;

	SearchTextWatcher(MyFriendSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		searchActivity.searchAdapter.getFilter().filter(s.toString());
		searchActivity.resultList.setSelection(0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
