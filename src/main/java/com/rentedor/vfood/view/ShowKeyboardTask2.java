/*
 * Timer task that toggles the soft keyboard of the activity held by a FaceButtonClickListener. It
 * is scheduled 300 ms after the emoji panel closes, and toggleSoftInput with HIDE_NOT_ALWAYS shows
 * the keyboard when it is hidden.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {
	
	final FaceButtonClickListener listener;
	
	ShowKeyboardTask2(FaceButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) listener.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
