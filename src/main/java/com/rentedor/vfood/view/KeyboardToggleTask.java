/*
 * A TimerTask that toggles the soft keyboard through the activity's InputMethodManager with
 * HIDE_NOT_ALWAYS; run executes on the thread of whichever Timer schedules it.
 */
package com.rentedor.vfood.view;

import static android.content.Context.INPUT_METHOD_SERVICE;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class KeyboardToggleTask extends TimerTask {
    final CommentDetailActivity activity;

    KeyboardToggleTask(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager m = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
