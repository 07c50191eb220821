/*
 * Keeps the store entity captured when the row was bound. When its address row is tapped, it
 * passes that entity to BrandWeiboMoreStoreActivity.openMapRoute.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.ShopDetailEntity;

/**
 * <p>
 * 门店点击事件
 * 
 */
final class StoreAddressClickListener implements View.OnClickListener {

	final StoreAdapter adapter;
	private final ShopDetailEntity store;

	StoreAddressClickListener(StoreAdapter adapter, ShopDetailEntity store) {
		this.adapter = adapter;
		this.store = store;
	}

	@Override
	public final void onClick(View view) {
		BrandWeiboMoreStoreActivity.openMapRoute(adapter.activity, store);
	}
}
