/*
 * Handles each page of the weibo list for BrandWeiboActivity, including the first one. A result
 * appends the page and advances pageIndex. While pageIndex is below 2, both the result and the
 * error path also load the brand details and the follow status, so the header still fills in when
 * the first list page fails.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.PagedList;

/**
 * 加载更多回调代码，这里还包括第一次加载
 */
final class BrandWeiboListCallback extends SimpleCallback {

	final BrandWeiboActivity activity;

	BrandWeiboListCallback(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		BrandWeiboActivity.hideFooter(activity);
		e.printStackTrace();
		Logger.log(e.getMessage());

		activity.setViewVisible(activity.weiboLayout, false);
		
		// pageIndex is not advanced on error, so the next load asks for the same page again.
		if (activity.pageIndex < 2) {
			// 加载品牌信息
			activity.brandDataLoader.loadBrandInfo(new BrandWeiboDataCallback(activity), new String[]{activity.brandId,
					activity.cityId, activity.lonLat, activity.guid});
			// 加载关注状态
			activity.storeDataLoader.loadWithItems(new BrandWeiboFollowStatusCallback(activity),
					new Object[]{activity.brandId});
		}
	}

	@Override
	public final void onResult(Object data) {
		PagedList pagedList = (PagedList) data;
		BrandWeiboActivity.hideFooter(activity);

		BrandWeiboActivity.appendWeiboList(activity, pagedList);

		// setListViewHeight and the brand and follow loads run only for the first page.
		if (activity.pageIndex < 2) {
			BrandWeiboActivity.setListViewHeight(activity, activity.weiboListView);
			// 加载品牌信息
			activity.brandDataLoader.loadBrandInfo(new BrandWeiboDataCallback(activity), new String[]{activity.brandId,
					activity.cityId, activity.lonLat, activity.guid});
			// 加载关注状态
			activity.storeDataLoader.loadWithItems(new BrandWeiboFollowStatusCallback(activity),
					new Object[]{activity.brandId});
		}

		// The increment comes after the check above, so the first-page work sees the old value.
		activity.pageIndex++;
	}

}
