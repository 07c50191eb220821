/*
 * Touch hook that calls setPaused with false when a finger goes down and with true when it lifts,
 * without consuming the event.
 */
package com.rentedor.vfood.widget;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
      BannerTouchListener(BannerView banner) {
            this.banner = banner;
      }

      private final BannerView banner;

      @Override
      public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                  BannerView.setPaused(banner, false);
                  break;
            case MotionEvent.ACTION_UP:
                  BannerView.setPaused(banner, true);
                  break;
            }
            // Returning false leaves the event to the view's own handling, so clicks still fire;
            // move and cancel events change nothing.
            return false;
      }
}
