/*
 * Works together with SystemLoadCallback.onError, which sets loading to true after a failed page.
 * The user's next touch on the list is what allows another page request.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch-down clears loading so paging can resume; returning false leaves the event to the
 * list's own handling.
 */
final class SystemTouchListener implements View.OnTouchListener {

    final MessageSystemActvity activity;

    SystemTouchListener(MessageSystemActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the down event clears the flag, so a whole gesture resets it once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.loading = false;
        }
        return false;
    }
}
