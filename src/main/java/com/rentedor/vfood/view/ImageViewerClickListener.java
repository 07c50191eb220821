/*
 * Closes the image viewer on click, which through its dismiss also releases the image loader.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 大图预览点击
 */
final class ImageViewerClickListener implements View.OnClickListener {
	
	final ImageViewerDialog owner;

	ImageViewerClickListener(ImageViewerDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dismiss();
	}
}
