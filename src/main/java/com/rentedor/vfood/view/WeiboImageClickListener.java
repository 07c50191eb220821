/*
 * Keeps the full-size link of a post's own image. On a tap, it passes the link to the activity's
 * image cache through showImage.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * <p>
 * 点击事件监听（微博内容图片）
 * 
 */
final class WeiboImageClickListener implements View.OnClickListener {
	final BrandWeiboAdapter adapter;
	private final String url;

	WeiboImageClickListener(BrandWeiboAdapter paramAdapter, String url) {
		this.adapter = paramAdapter;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.imageCache.showImage(this.url);
	}
}
