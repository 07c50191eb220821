/*
 * Puts a downloaded menu photo into its on-screen cell, but only while the outer list is idle and
 * the photo's row is visible. The request's url holds two positions: the row in the outer list,
 * then the photo within that row's horizontal list. Both are turned into child indexes, and the
 * bitmap is set on the matching ImageView. A photo that no longer has a visible cell is dropped.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.widget.HorizontialListView;

/**
 * 菜单照片加载回调
 * 
 * 
 */
final class MenuPhotoLoadCallback implements LoadCallback
{
	final RecommendPersonActivity act;

	MenuPhotoLoadCallback(RecommendPersonActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onSuccess(ImageRequest request)
	{
		String url = request.getUrl();
		if (!TextUtils.isEmpty(url))
		{
			// The url is two numbers joined by "-": "3-2" means row 3, photo 2. A part that is not
			// a number makes Integer.valueOf throw NumberFormatException.
			String[] vars = url.split("-");
			int position = Integer.valueOf(vars[0]);
			int photoPosition = Integer.valueOf(vars[1]);
			// The row must lie in the visible range, shifted down by the header count, so rows
			// scrolled away are skipped.
			if (!act.scrolling
					&& position >= act.listView.getFirstVisiblePosition()
							- act.listView.getHeaderViewsCount()
					&& position <= act.listView.getLastVisiblePosition()
							- act.listView.getHeaderViewsCount())
			{
				// Converts the row to a child index: with first visible 5 and 1 header, row 4
				// becomes child 4-5+1=0.
				int positionInScreen = position
						- act.listView.getFirstVisiblePosition()
						+ act.listView.getHeaderViewsCount();
				View view = act.listView.getChildAt(positionInScreen);
				HorizontialListView ListViewMenuPhotos = (HorizontialListView) view
						.findViewById(R.id.lstMenuPhotos);
				if (ListViewMenuPhotos != null)
				{
					// With the horizontal list's first visible photo at 2, photo 3 is child 1. A
					// photo scrolled out of view gives null and is skipped.
					View menuPhotoView = ListViewMenuPhotos
							.getChildAt(photoPosition
									- ListViewMenuPhotos
											.getFirstVisiblePosition());

					if (menuPhotoView != null)
					{
						ImageView portrait = (ImageView) menuPhotoView
								.findViewById(R.id.imgMenuPhotoPic);
						portrait.setImageBitmap(request.getBitmap());
					}
				}
			}
		}
		
	}

	@Override
	public void onFailure(ImageRequest request)
	{

	}

}
