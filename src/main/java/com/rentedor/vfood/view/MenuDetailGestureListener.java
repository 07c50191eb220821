/*
 * Watches gestures on the menu detail pager and asks the activity to load more menus when the user
 * pushes past the last page. Fling and scroll both apply the same test: leftward motion while the
 * pager shows the final item of a non-empty menus list. Every callback returns false, so no event
 * is consumed.
 */
package com.rentedor.vfood.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MenuDetailGestureListener implements GestureDetector.OnGestureListener {

    final MenuDetailActivity activity;

    private MenuDetailGestureListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; it only makes this package-visible constructor distinct from
     * the private one.
     */
    MenuDetailGestureListener(MenuDetailActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                 float velocityX, float velocityY) {
        // A negative horizontal velocity is a fling toward the left, which is a request for the
        // next page.
        if (velocityX < 0 &&
            activity.menus.size() > 0 &&
            activity.pager.getCurrentItem() == activity.menus.size() - 1) {
            activity.loadMore();
        }

        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {}

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                  final float distanceX, final float distanceY) {
        // In onScroll, distanceX is the previous position minus the current one, so a positive
        // value means the finger moved left. For example, with 5 menus and page index 4 showing,
        // this calls loadMore on each such scroll event.
        if (distanceX > 0 &&
            activity.menus.size() > 0 &&
            activity.pager.getCurrentItem() == activity.menus.size() - 1) {
            activity.loadMore();
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
