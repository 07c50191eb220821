package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * Positive-button handler for a dialog; it forwards the click to the fragment's followMerchant.
 */
final class DialogOkListener implements android.content.DialogInterface.OnClickListener {

	final CouponDetailFragment owner;

	DialogOkListener(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CouponDetailFragment.followMerchant(owner);
	}
}
