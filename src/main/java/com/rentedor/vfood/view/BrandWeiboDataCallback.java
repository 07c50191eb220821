/*
 * Handles the brand details reply for BrandWeiboActivity. On success it hides the no-data text and
 * fills the brand, nearest-store, coupon and menu sections from the ContainerEntity. It then swaps
 * the progress layout for the scroll view. On error it hides the content and shows the error
 * message in noDataText instead.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.ContainerEntity;

/**
 * 获取品牌详情数据
 */
final class BrandWeiboDataCallback extends SimpleCallback {
	
	final BrandWeiboActivity activity;
	
	BrandWeiboDataCallback(BrandWeiboActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError(FrameworkException e) {
		activity.setViewVisible(activity.weiboLayout, false);
		activity.setViewVisible(activity.scrollView, false);
		activity.noDataText.setText(e.getMessage());
		activity.setViewVisible(activity.noDataText, true);
		
		activity.setViewVisible(activity.progressLayout, false);
		e.printStackTrace();
	}

	@Override
	public final void onResult(Object data) {
		ContainerEntity container = (ContainerEntity) data;
		activity.setViewVisible(activity.noDataText, false);
		
		BrandWeiboActivity.showBrandInfo(activity, container.getAddress());
		BrandWeiboActivity.showNearestStore(activity, container.getItems(), container.getAddress());
		BrandWeiboActivity.showCoupons(activity, container.getPrimary());
		BrandWeiboActivity.showMenus(activity, container.getSecondary());
		
		// The scroll view becomes visible only after all four sections are filled.
		activity.setViewVisible(activity.progressLayout, false);
		activity.setViewVisible(activity.scrollView, true);
	}
	
}
