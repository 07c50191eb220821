/*
 * Shows a downloaded background image in the activity's image dialog, but only when the request
 * URL still equals activity.weiboImageKey, so results for older keys are dropped.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;

final class BrandWeiboBackgroundImageListener implements LoadCallback {

	final BrandWeiboActivity activity;

	BrandWeiboBackgroundImageListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ImageRequest request) {
		String key = request.getUrl();
		if (activity.weiboImageKey.equals(key)) {
			BrandWeiboActivity.showImageDialog(activity, request.getBitmap());
		}
	}

	@Override
	public final void onFailure(ImageRequest request) {
	}
}
