/*
 * On click, asks the activity to load the next page of stores. It does nothing while isLoading is
 * true, so repeated taps do not start overlapping loads.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * <p>
 * 品牌更多门店Activity
 * 点击事件监听类（加载更多门店）
 * 
 */
final class LoadMoreClickListener implements View.OnClickListener {
	final BrandWeiboMoreStoreActivity activity;

	LoadMoreClickListener(BrandWeiboMoreStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.isLoading) {
			activity.loadStores();
		}
	}
}
