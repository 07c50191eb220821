package com.rentedor.vfood.view;

import android.view.View;

final class MemberCouponRetryClickListener implements View.OnClickListener {

	final MemberCouponActivity activity;

	MemberCouponRetryClickListener(MemberCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Retries with the current state filter, keeping whatever was chosen before the failure.
		activity.requestCoupons(activity.stateFilter);
	}
}
