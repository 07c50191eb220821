/*
 * Puts a loaded weibo image into its list row when that row is visible and the list is not
 * scrolling. The request URL carries the row position before the first underscore and the target
 * kind after it. The kind weiboImg fills the post image, retweetedWeiboImg fills the retweeted
 * image, and any other kind is ignored.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;

final class BrandWeiboWeiboImageLoadListener implements LoadCallback {

	final BrandWeiboActivity activity;

	BrandWeiboWeiboImageLoadListener(BrandWeiboActivity activity) {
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

		// The position minus the first visible position gives the child index: for example,
		// position 7 with first visible position 5 is child 2.
		int itemIndex = index - activity.weiboListView.getFirstVisiblePosition();
		View itemView = activity.weiboListView.getChildAt(itemIndex);
		Bitmap bitmap = request.getBitmap();
		if (itemView == null || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		
		if (request.getUrl().split("_")[1].equals("weiboImg"))
			((ImageView) itemView.findViewById(R.id.weiboImg)).setImageBitmap(bitmap);
		else if (request.getUrl().split("_")[1].equals("retweetedWeiboImg"))
			((ImageView) itemView.findViewById(R.id.img_retweeted_img)).setImageBitmap(bitmap);
	}

	@Override
	public final void onFailure(ImageRequest request) {
	}

}
