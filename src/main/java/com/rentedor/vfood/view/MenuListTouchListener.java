/*
 * Tracks touches on the menu list. Every press down clears the activity's loadingMore flag. On API
 * level 7 and below, lifting the finger while the list is in touch-scroll state posts message 0,
 * carrying the list view, to the activity's handler with a 5 ms delay; MenuListHandler then
 * refreshes the rows. Returning false leaves the touch to the list.
 */
package com.rentedor.vfood.view;

import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

final class MenuListTouchListener implements View.OnTouchListener {

    final MenuListActivity activity;

    MenuListTouchListener(MenuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            activity.loadingMore = false;
        }

        if(Build.VERSION.SDK_INT <= 7){
            if(event.getAction() == MotionEvent.ACTION_UP){
                if(activity.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    Log.d("onScrollStateChanged", "ACTION_UP");
                    Message msg = activity.handler.obtainMessage(0,v);
                    activity.handler.sendMessageDelayed(msg, 5);
                }
            }
        }
        return false;
    }
}
