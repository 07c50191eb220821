/*
 * When a store's phone row is tapped, looks up the store at the captured position and passes its
 * district value, the field shown as the phone number, to BrandWeiboMoreStoreActivity.dialPhone.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.ShopDetailEntity;

/**
 * <p>
 * 门店电话点击事件
 * 
 */
final class StorePhoneClickListener implements View.OnClickListener {

	final StoreAdapter adapter;
	private final int position;

	StorePhoneClickListener(StoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The lookup happens at click time, so it reads whatever list the activity holds then.
		BrandWeiboMoreStoreActivity.dialPhone(adapter.activity,
				((ShopDetailEntity) adapter.activity.stores.get(this.position)).getDistrict());
	}
}
