/*
 * Starts a member-card search with the whole box text after every edit by calling
 * SearchMemberCardActivity.runSearch; the before-change and on-change hooks do nothing.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchMemberCardTextWatcher implements TextWatcher {

	final SearchMemberCardActivity activity;
	
	SearchMemberCardTextWatcher(SearchMemberCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	/**
	 * 实时根据编辑框的内容搜索会员卡
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		// The text is passed untrimmed, so an empty box is sent as well.
		SearchMemberCardActivity.runSearch(activity, ((Editable) s).toString());
	}

}
