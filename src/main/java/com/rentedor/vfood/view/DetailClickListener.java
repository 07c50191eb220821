/*
 * On click, sends the page's detail entity to the fragment's openMapRoute; nothing happens while
 * that detail is still null, before DetailLoadCallback fills it.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;

final class DetailClickListener implements View.OnClickListener {

	final CouponDetailFragment owner;

	DetailClickListener(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MapEntity merchant = owner.pageData.detail;
		if (merchant != null) {
			CouponDetailFragment.openMapRoute(owner, merchant);
		}
	}
}
