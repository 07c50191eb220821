/*
 * Starts a new location attempt on the nearby merchants screen when the attached view is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final NearbyMerchantActivity activity;

	RefreshClickListener(NearbyMerchantActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startLocating();
	}
}
