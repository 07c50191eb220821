/*
 * Puts a downloaded portrait into its list row, but only while the list is idle and the row is
 * visible. It leaves the row alone when the load fails.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;

/**
 * 头像图片加载回调
 * 
 * 
 */
final class PortraitLoadCallback implements LoadCallback
{
	final RecommendPersonActivity act;

	PortraitLoadCallback(RecommendPersonActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onSuccess(ImageRequest request)
	{
		// The request url carries the row position as a number, not a web address.
		int position = Integer.valueOf(request.getUrl());
		if (!act.scrolling && position >= act.listView.getFirstVisiblePosition()
				&& position <= act.listView.getLastVisiblePosition())
		{
			// Example: first visible row 7 and position 9 give child 2. Unlike the menu photos, no
			// header count is applied.
			int positionInScreen = position - act.listView.getFirstVisiblePosition();
			View view = act.listView.getChildAt(positionInScreen);
			// A missing child means the row is gone, so the bitmap is dropped.
			if (view != null)
			{
				ImageView portrait = (ImageView) view
						.findViewById(R.id.img_portrait);
				portrait.setImageBitmap(request.getBitmap());
			}
		}
	}

	@Override
	public void onFailure(ImageRequest request)
	{

	}

}
