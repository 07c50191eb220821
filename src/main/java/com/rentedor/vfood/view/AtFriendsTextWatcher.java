/*
 * Feeds every finished edit of a text field into the owning activity's adapter filter, so the list
 * narrows as the user types.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentedor.framework.util.Logger;

/**
 * 输入框文本变化监听器
 * 
 */
final class AtFriendsTextWatcher implements TextWatcher {

	final AtFriendsActivity activity;

	AtFriendsTextWatcher(AtFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Logger.d("s=========" + s.toString());
		// Edits made before the adapter is set are logged but not filtered.
		if (activity.adapter != null) {
			activity.adapter.getFilter().filter(s.toString());
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
