/*
 * Clears the nearby merchants screen's touching flag when a touch ends. It returns false, so the
 * view still processes every event itself, scrolling included.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
	final NearbyMerchantActivity activity;

	ScrollTouchListener(NearbyMerchantActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// 1 is MotionEvent.ACTION_UP. Other actions leave the flag as it is, and nothing here sets
		// it to true.
		if (1 == event.getAction()) {
			activity.touching = false;
		}
		return false;
	}
}
