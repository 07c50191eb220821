/*
 * Opens a map route for a store row through MoreCouponUseStoreActivity.openMapRoute, using the
 * entity captured when the row was last bound.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;

final class StoreLocationClickListener2 implements View.OnClickListener {

	final MoreCouponStoreAdapter adapter;

	private final MapEntity entity;

	StoreLocationClickListener2(MoreCouponStoreAdapter adapter, MapEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public final void onClick(View v) {
		MoreCouponUseStoreActivity.openMapRoute(adapter.activity, entity);
	}

}
