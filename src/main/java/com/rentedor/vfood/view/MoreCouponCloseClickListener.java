/*
 * Closes the store list screen with the push_right animations; overridePendingTransition follows
 * finish so it replaces the default exit animation.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

final class MoreCouponCloseClickListener implements View.OnClickListener {

	final MoreCouponUseStoreActivity activity;

	MoreCouponCloseClickListener(MoreCouponUseStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
