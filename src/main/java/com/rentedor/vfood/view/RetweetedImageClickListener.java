/*
 * Keeps the full-size link of a retweeted post's image. On a tap, it passes the link to the
 * activity's image cache through showImage.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * <p>
 * 点击事件监听（转发微博图片）
 * 
 */
final class RetweetedImageClickListener implements View.OnClickListener {
	final BrandWeiboAdapter adapter;
	private final String url;

	RetweetedImageClickListener(BrandWeiboAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.imageCache.showImage(this.url);
	}
}
