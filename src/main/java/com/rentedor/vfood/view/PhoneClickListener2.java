package com.rentedor.vfood.view;

import android.view.View;

/**
 * Click handler that opens the brand page for the id held at index 3 of the page's coupon entity.
 */
final class PhoneClickListener2 implements View.OnClickListener {

	final CouponDetailFragment owner;

	PhoneClickListener2(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		String phone = owner.pageData.coupon.getString(3);
		CouponDetailFragment.openBrandWeibo(owner, phone);
	}
}
