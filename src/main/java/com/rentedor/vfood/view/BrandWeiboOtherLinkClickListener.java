package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.ShopDetailEntity;

/**
 * 其它联系方式的点击事件处理代码
 */
final class BrandWeiboOtherLinkClickListener implements View.OnClickListener {

	final BrandWeiboActivity activity;
	private final ShopDetailEntity brand;

	BrandWeiboOtherLinkClickListener(BrandWeiboActivity activity,
			ShopDetailEntity model) {
		this.activity = activity;
		this.brand = model;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty district (the phone number) makes the click do nothing. Only a non-empty
		// district is passed to dialPhone.
		if (brand.getDistrict() == null || "".equals(brand.getDistrict()) ) {
			return;
		}
		BrandWeiboActivity.dialPhone(activity, brand.getDistrict());
	}
}
