package com.rentedor.vfood.view;

import android.view.View;

final class MemberCouponRetryClickListener implements View.OnClickListener {

	final MemberCouponActivity activity;

	MemberCouponRetryClickListener(MemberCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the state dialog with the current state filter checked.
		activity.showStateDialog(activity.stateFilter);
	}
}
