/*
 * Forwards every touch on the view to the activity's gestureDetector and returns false, so the
 * view still receives and handles the event itself.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {

    final CouponDetailActivityNew activity;

    GestureTouchListener(CouponDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
