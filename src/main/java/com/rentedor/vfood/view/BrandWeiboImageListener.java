/*
 * Routes finished image loads for the brand page by the request's url key to the brand logo, the
 * two menu images or a coupon list refresh. Failed loads are ignored.
 */
package com.rentedor.vfood.view;

import android.graphics.drawable.BitmapDrawable;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;

final class BrandWeiboImageListener implements LoadCallback
{
	BrandWeiboImageListener(final BrandWeiboActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(final ImageRequest request)
	{
	}

	@Override
	public void onSuccess(final ImageRequest request)
	{
		final String key = request.getUrl();

		// Keys other than these four are ignored. The coupon case uses no bitmap here; it only
		// asks the coupon adapter to rebind its rows.
		if ("IMG_WEIBO_INFO".equals(key))
		{
			this.activity.brandLogo.setImageBitmap(request.getBitmap());
		} 
		else if ("IMG_COUPON".equals(key))
		{
			this.activity.couponAdapter.notifyDataSetChanged();
		} 
		else if ("IMG_MENU_1".equals(key))
		{
			this.activity.menu1Image.setBackgroundDrawable(new BitmapDrawable(request.getBitmap()));
		} 
		else if ("IMG_MENU_2".equals(key))
		{
			this.activity.menu2Image.setBackgroundDrawable(new BitmapDrawable(request.getBitmap()));
		} 
	}

	final BrandWeiboActivity activity;
}
