/*
 * Closes BrandWeiboMoreStoreActivity when the attached view is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * <p>
 * 品牌更多门店Activity
 * 点击事件监听类（关闭页面）
 * 
 */
final class FinishClickListener implements View.OnClickListener {
	final BrandWeiboMoreStoreActivity activity;

	FinishClickListener(BrandWeiboMoreStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
