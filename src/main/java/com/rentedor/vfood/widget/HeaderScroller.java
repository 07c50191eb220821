/*
 * Runs as a Runnable posted on the PullDownListView itself. startScroll cancels any pending run,
 * resets the position and posts the first frame. Each run then posts the next frame until the
 * Scroller reports that it is done, and at that point it reads listView.state once.
 */
package com.rentedor.vfood.widget;

import android.widget.Scroller;

/**
 * Animates PullDownListView's header upwards: every frame moves header, list and footer by the step
 * scrolled since the last one, and move(..., true) stops them at the target offset. When the
 * scroll is over, a header opened for refreshing (state 3) starts the refresh and a collapsed one
 * (state 2) is idle again (state 4).
 */
final class HeaderScroller implements Runnable {
      HeaderScroller(PullDownListView listView) {
            this.listView = listView;
            this.scroller = new Scroller(listView.getContext());
      }

      private final PullDownListView listView;
      final Scroller scroller;
      private int lastY;

      /**
       * Moves up by at most distance pixels within duration milliseconds.
       */
      final void startScroll(int distance, int duration) {
            listView.removeCallbacks(this);
            // Each scroll starts at y 0, so lastY must start there too; a value left from an
            // earlier scroll would make the first step jump.
            lastY = 0;
            scroller.startScroll(0, 0, 0, distance, duration);
            listView.post(this);
      }

      @Override
      public final void run() {
            if (scroller.computeScrollOffset()) {
                  int y = scroller.getCurrY();
                  // Only the step since the last frame is passed on; for example, currY 30
                  // followed by 45 moves 15 pixels.
                  listView.move(y - lastY, true);
                  lastY = y;
                  // about one frame
                  listView.postDelayed(this, 16);
            } else if (listView.state == 3) {
                  // When the scroll ends, state 3 starts the refresh, state 2 becomes idle, and
                  // any other state is left as it is.
                  listView.beginRefresh();
            } else if (listView.state == 2) {
                  listView.state = 4;
                  listView.updateHeaderView();
            }
      }
}
