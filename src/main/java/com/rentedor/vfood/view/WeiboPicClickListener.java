package com.rentedor.vfood.view;

import android.view.View;

/**
 * Opens the post picture's link through imageViewer.showImage on tap.
 */
final class WeiboPicClickListener implements View.OnClickListener {
	
	final HisWeiboAdapter adapter;

	private final String url;

	WeiboPicClickListener( HisWeiboAdapter adapter,String url) {
		this.adapter=adapter;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.activity.imageViewer.showImage(this.url);
	}
}
