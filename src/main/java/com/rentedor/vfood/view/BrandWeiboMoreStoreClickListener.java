/*
 * Opens BrandWeiboMoreStoreActivity through the activity's toaster helper, passing the brand id
 * under the key brandId.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;
import android.view.View;

/**
 * 点击“更多门店”的打开页面
 */
final class BrandWeiboMoreStoreClickListener implements View.OnClickListener {

	final BrandWeiboActivity activity;
	/**
	 * This value is fixed at construction, so a later change to activity.brandId does not reach
	 * this listener.
	 */
	private final String brandId;

	BrandWeiboMoreStoreClickListener(BrandWeiboActivity activity,
			String brandId) {
		this.activity = activity;
		this.brandId = brandId;
	}

	@Override
	public final void onClick(View v) {
		Bundle data = new Bundle();
		data.putString("brandId", brandId);

		activity.toaster.openActivity(BrandWeiboMoreStoreActivity.class, data);
	}

}
