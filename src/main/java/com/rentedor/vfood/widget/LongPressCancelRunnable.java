/*
 * Ends the current touch on the pull-down list: unpresses the inner list and dispatches a
 * synthetic cancel at the original down point.
 */
package com.rentedor.vfood.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class LongPressCancelRunnable implements Runnable {
      LongPressCancelRunnable(PullDownListView listView) {
            this.listView = listView;
      }

      private final PullDownListView listView;

      @Override
      public final void run() {
            listView.listView.setPressed(false);
            long downTime = listView.downEvent.getDownTime();
            // The cancel is timed one long-press timeout after the down event; downEvent must be
            // set before this runs.
            long eventTime = listView.downEvent.getEventTime()
                  + ViewConfiguration.getLongPressTimeout();
            int action = MotionEvent.ACTION_CANCEL;
            float x = listView.downEvent.getX();
            float y = listView.downEvent.getY();
            int metaState = listView.downEvent.getMetaState();
            MotionEvent cancelEvent = MotionEvent.obtain(downTime, eventTime,
                  action, x, y, metaState);
            // Dispatching through the outer view lets it and its children drop the gesture.
            listView.dispatchTouchEvent(cancelEvent);
      }
}
