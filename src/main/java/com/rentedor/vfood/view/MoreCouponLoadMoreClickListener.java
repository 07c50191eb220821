/*
 * Starts loading the next store page on a tap, ignored while a load is running so two pages are
 * never fetched at once.
 */
package com.rentedor.vfood.view;

import android.view.View;

/** 点击加载更多监听事件 */
final class MoreCouponLoadMoreClickListener implements View.OnClickListener {

	final MoreCouponUseStoreActivity activity;

	MoreCouponLoadMoreClickListener(MoreCouponUseStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.isLoading) {
			activity.loadStoreInfo();
		}
	}

}
