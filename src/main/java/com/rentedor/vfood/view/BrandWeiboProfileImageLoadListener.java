/*
 * Puts a loaded profile image into its weibo list row, but only if that row is on screen. The
 * request URL begins with the row's list position, followed by an underscore. Results are dropped
 * while the list is scrolling, and also when that position lies outside the visible range.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;

/**
 * 微博头像加载回调处理
 */
final class BrandWeiboProfileImageLoadListener implements LoadCallback {

	final BrandWeiboActivity activity;

	BrandWeiboProfileImageLoadListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ImageRequest request) {
		int index = Integer.valueOf(request.getUrl().split("_")[0]);
		// 滚动不加载
		if (activity.isScrolling)
			return;

		// 过滤itemView不可见
		if (index < activity.weiboListView.getFirstVisiblePosition()
				|| index > activity.weiboListView.getLastVisiblePosition())
			return;

		// Converts the list position to a child index: for example, position 12 with first visible
		// position 10 gives child 2.
		int itemIndex = index - activity.weiboListView.getFirstVisiblePosition();
		View itemView = activity.weiboListView.getChildAt(itemIndex);
		Bitmap bitmap = request.getBitmap();
		if (itemView == null || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		((ImageView) itemView.findViewById(R.id.profileImg)).setImageBitmap(bitmap);
	}

	@Override
	public final void onFailure(ImageRequest request) {
	}

}
