package com.rentedor.vfood.view;

import android.view.View;

final class ShareClickListener2 implements View.OnClickListener {

	final CouponDetailFragment owner;

	ShareClickListener2(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The phone number is index 22 of the merchant entity, which DetailLoadCallback fills in.
		String shareContent = owner.pageData.merchant
				.getString(22);
		CouponDetailFragment.dialPhone(owner, shareContent);
	}
}
