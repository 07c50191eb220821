/*
 * Turns right-to-left gestures into load-more requests for CouponDetailActivityNew. A scroll with
 * positive distanceX or a fling with negative velocityX calls loadMore, but only when the pager is
 * on the last page of a non-empty pageList. Every callback returns false, so the listener never
 * consumes events, and the other gesture methods do nothing.
 */
package com.rentedor.vfood.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener implements GestureDetector.OnGestureListener {

    final CouponDetailActivityNew activity;

    private SwipeGestureListener(CouponDetailActivityNew activity) {
        this.activity = activity;
    }

    SwipeGestureListener(CouponDetailActivityNew activity, byte marker) {
        this(activity);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        // Scrolling past the last page loads more
        if (distanceX > 0) {
            if (activity.pageList.size() > 0) {
                if (activity.pager.getCurrentItem() == activity.pageList.size() - 1) {
                    // onScroll fires repeatedly during one drag, so loadMore can be called several
                    // times for a single gesture.
                    activity.loadMore();
                }
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // A leftward fling has negative velocityX, the same direction that gives positive
        // distanceX in onScroll.
        if (velocityX < 0) {
            if (activity.pageList.size() > 0) {
                if (activity.pager.getCurrentItem() == activity.pageList.size() - 1) {
                    activity.loadMore();
                }
            }
        }

        return false;
    }
}
