/*
 * Clears activity.loadingMore on each touch-down. It returns false so the view still handles the
 * touch as usual.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class HisWeiboTouchListener implements View.OnTouchListener {

    final HisWeiboActivity activity;

    HisWeiboTouchListener(HisWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            activity.loadingMore = false;
        }
        return false;
    }

}
