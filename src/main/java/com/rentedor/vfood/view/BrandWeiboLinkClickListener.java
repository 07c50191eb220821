package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.ShopDetailEntity;

/**
 * 点击拨打电话的事件控制
 */
final class BrandWeiboLinkClickListener implements View.OnClickListener {

	final BrandWeiboActivity activity;
	private final ShopDetailEntity brand;

	BrandWeiboLinkClickListener(BrandWeiboActivity activity, ShopDetailEntity vs) {
		this.activity = activity;
		this.brand = vs;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty phone slot (the store name) makes the click do nothing. Only a store with a
		// name reaches openMapRoute.
		if (brand.getPhone() == null || brand.getPhone().equals("")) {
			return;
		}
		BrandWeiboActivity.openMapRoute(activity, brand);
	}

}
