/*
 * Keeps the activity's resend layout opposite to the reported state: GONE while the state is true,
 * VISIBLE while it is false.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.widget.OnStateChangeListener;

final class MobileVerifyProgressListener implements OnStateChangeListener {

	final MobileVerifyActivity activity;

	MobileVerifyProgressListener(MobileVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(boolean isVisibile) {
		if (isVisibile) {
			activity.resendLayout.setVisibility(View.GONE);
		} else {
			activity.resendLayout.setVisibility(View.VISIBLE);
		}
	}

}
