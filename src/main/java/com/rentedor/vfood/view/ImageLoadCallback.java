/*
 * Reacts to a completed avatar load by posting message 3 to the frame's handler, which then shows
 * the cached bitmap; failures do nothing.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;

final class ImageLoadCallback implements LoadCallback {
	final WeifoodFrame frame;
	ImageLoadCallback(WeifoodFrame frame){
		this.frame = frame;
	}
	@Override
	public void onSuccess(ImageRequest request) {
		frame.handler.sendEmptyMessage(3);
	}
	@Override
	public void onFailure(ImageRequest request) {
	}
}
