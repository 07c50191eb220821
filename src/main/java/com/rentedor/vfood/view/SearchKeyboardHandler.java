/*
 * Toggles MyFriendSearchActivity's soft keyboard with HIDE_NOT_ALWAYS when it receives message
 * code 0. Messages with any other what value are ignored.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

final class SearchKeyboardHandler extends Handler {

	final MyFriendSearchActivity searchActivity;

	SearchKeyboardHandler(MyFriendSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			searchActivity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
		}
	}
}
