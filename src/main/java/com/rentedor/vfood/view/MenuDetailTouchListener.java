/*
 * Forwards every touch on its view to the activity's gesture detector and returns false, so the
 * view still handles the touch itself.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class MenuDetailTouchListener implements View.OnTouchListener {

    final MenuDetailActivity activity;

    MenuDetailTouchListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
