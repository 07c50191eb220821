/*
 * Gesture listener that asks the photo viewer to load more photos when the user swipes past the
 * last one. A leftward fling or a leftward drag calls loadMore only while the pager is on the last
 * loaded photo. Every handler returns false, so these events are never consumed.
 */
package com.rentedor.vfood.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PhotoDetailGestureListener implements GestureDetector.OnGestureListener {

	final UserPhotoDetailActivity activity;

	PhotoDetailGestureListener(UserPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A negative X velocity means the finger moved left, toward a next page.
		if (velocityX < 0) {
			if (this.activity.photos.size() > 0) {
				// Example: with 21 photos loaded, this fires only on item 20.
				if (this.activity.pager.getCurrentItem() == this.activity.photos.size() - 1) {
					this.activity.loadMore();
				}
			}
		}
		return false;
	}

	@Override
    public final void onLongPress(MotionEvent e) {
	}

	@Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// GestureDetector gives distanceX as previous minus current X, so a positive value means a
		// leftward drag.
		if (distanceX > 0) {
			if (this.activity.photos.size() > 0) {
				if (this.activity.pager.getCurrentItem() == this.activity.photos.size() - 1) {
					this.activity.loadMore();
				}
			}
		}
		return false;
	}

	@Override
    public final void onShowPress(MotionEvent e) {
	}

	@Override
    public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	PhotoDetailGestureListener(UserPhotoDetailActivity activity,
			byte b) {
		this(activity);
	}
}
