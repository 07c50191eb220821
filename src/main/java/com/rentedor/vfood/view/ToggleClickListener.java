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
		if (this.activity.cityListPanel.getVisibility() == View.VISIBLE) {
			this.activity.hideCityList();
		} else {
			// The city list is refreshed only when it opens, after it has been shown.
			this.activity.showCityList();
			this.activity.refreshCityList();
		}
	}
}
