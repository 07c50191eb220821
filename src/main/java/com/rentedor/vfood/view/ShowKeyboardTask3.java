/*
 * Timer task that toggles the soft keyboard through the activity's InputMethodManager, with no
 * show flags and HIDE_NOT_ALWAYS as the hide flag.
 */
package com.rentedor.vfood.view;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask3 extends TimerTask {

	final SearchMerchantInputActivity activity;
	
	ShowKeyboardTask3(SearchMerchantInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
