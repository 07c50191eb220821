/*
 * Timer task that toggles the soft keyboard of SearchCompanyActivity with the InputMethodManager
 * the activity holds, so that field must be set before the task runs.
 */
package com.rentedor.vfood.view;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowSearchKeyboardTask extends TimerTask {

	final SearchCompanyActivity activity;

	ShowSearchKeyboardTask(SearchCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
