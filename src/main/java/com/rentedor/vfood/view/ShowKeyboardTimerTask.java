/*
 * Timer task that toggles the soft keyboard for ReplyCommentActivity through its
 * InputMethodManager; as a TimerTask it runs on the Timer's own thread rather than the UI thread.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTimerTask extends TimerTask {

	final ReplyCommentActivity activity;

	ShowKeyboardTimerTask(ReplyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
