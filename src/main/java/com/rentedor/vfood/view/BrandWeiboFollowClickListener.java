/*
 * Sends a follow request for the current brand through storeDataLoader.updateItems, and
 * BrandWeiboFollowCallback handles the reply.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class BrandWeiboFollowClickListener implements View.OnClickListener {

	final BrandWeiboActivity activity;

	BrandWeiboFollowClickListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Blocks repeat taps while the request runs. The callback makes the button clickable
		// again.
		activity.followButton.setClickable(false);
		activity.followButton.setFocusable(false);
		activity.storeDataLoader.updateItems(new BrandWeiboFollowCallback(activity), new Object[]{activity.brandId});
	}

}
