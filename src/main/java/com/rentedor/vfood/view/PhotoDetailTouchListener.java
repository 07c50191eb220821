/*
 * Touch listener that feeds each event to the activity's gesture detector and then returns false,
 * so the touched view still handles the event.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class PhotoDetailTouchListener implements View.OnTouchListener {
	final UserPhotoDetailActivity activity;

	PhotoDetailTouchListener(UserPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.gestureDetector.onTouchEvent(event);
		return false;
	}
}
