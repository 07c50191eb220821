/*
 * Clears activity.loading when a touch starts on its view, and returns false so the touch still
 * reaches the view's own handling; SearchMerchantCallback.onError sets the flag back to true.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

final class SearchMerchantTouchListener implements View.OnTouchListener {

	final SearchMerchantActivity activity;
	
	SearchMerchantTouchListener(SearchMerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            activity.loading = false;
        }
        return false;
	}

}
