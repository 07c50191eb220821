/*
 * Opens MenuListActivity for the current brand's full menu, passing brandId under the key
 * companyId rather than the company_id key used for MenuDetailActivity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 点击查看完整菜单的事件代码
 */
final class BrandWeiboMenuListClickListener implements View.OnClickListener {

	final BrandWeiboActivity activity;

	BrandWeiboMenuListClickListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MenuListActivity.class);
		intent.putExtra("companyId", activity.brandId);
		activity.startActivity(intent);
	}

}
