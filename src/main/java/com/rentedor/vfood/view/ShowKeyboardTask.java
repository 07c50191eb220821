/*
 * A TimerTask that FaceToggleClickListener schedules after the emotion panel closes. run toggles
 * the soft keyboard with HIDE_NOT_ALWAYS from the Timer's thread and reaches the activity through
 * its owner.
 */
package com.rentedor.vfood.view;

import static android.content.Context.INPUT_METHOD_SERVICE;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    final FaceToggleClickListener owner;

    ShowKeyboardTask(FaceToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager m = (InputMethodManager) owner.activity.getSystemService(INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
