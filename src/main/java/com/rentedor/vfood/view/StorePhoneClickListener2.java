/*
 * Dials the phone number of the store at a row position, reading field 4 from the activity's list
 * at tap time, so it follows the list's current contents.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class StorePhoneClickListener2 implements View.OnClickListener {

	final MoreCouponStoreAdapter adapter;

	private final int position;

	StorePhoneClickListener2(MoreCouponStoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		MoreCouponUseStoreActivity.dialPhone(adapter.activity,
				adapter.activity.stores.get(position).getStringAt(4));
	}

}
