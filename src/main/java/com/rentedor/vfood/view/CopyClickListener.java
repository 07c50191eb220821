/*
 * On click, reads index 4 of the page's detail entity and hands it to the fragment's dialPhone.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class CopyClickListener implements View.OnClickListener {

	final CouponDetailFragment owner;

	CopyClickListener(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		String address = owner.pageData.detail.getString(4);
		CouponDetailFragment.dialPhone(owner, address);
	}
}
