/*
 * Sends an unfollow request for the current brand through storeDataLoader.deleteItems, and
 * BrandWeiboUnfollowCallback handles the reply.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class BrandWeiboUnfollowClickListener implements View.OnClickListener {

	final BrandWeiboActivity activity;

	BrandWeiboUnfollowClickListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Blocks repeat taps until the callback makes the button clickable again.
		activity.unfollowButton.setClickable(false);
		activity.unfollowButton.setFocusable(false);
		activity.storeDataLoader.deleteItems(new BrandWeiboUnfollowCallback(activity), new Object[]{activity.brandId});
	}

}
