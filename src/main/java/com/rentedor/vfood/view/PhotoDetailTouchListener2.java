/*
 * Passes every touch on the view to the detail activity's gesture detector and returns false, so
 * the view still receives and handles the event itself.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class PhotoDetailTouchListener2 implements View.OnTouchListener {
    final StorePhotoDetailActivity activity;

    PhotoDetailTouchListener2(StorePhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
