package com.rentedor.vfood.view;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final NearbyMerchantActivity activity;

	ToggleClickListener(NearbyMerchantActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 切换城市列表的显示状态
		if (this.activity.cookingStyleLayout.getVisibility() == View.VISIBLE) {
			this.activity.hideCuisineLayout();
		} else {
			// The filter lists are set up only when the panel opens, after it has been shown.
			this.activity.showCuisineLayout();
			this.activity.initFilterFragments();
		}
	}
}
