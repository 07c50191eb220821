/*
 * Merges one page of coupons loaded through couponManager.loadSummary into MyCouponActivityNew's
 * shared fields: items, totalCount, loadState, the footer view and the adapter. With refresh set
 * the page replaces the list; otherwise it is appended. loadState becomes 2 once items holds the
 * reported total and 1 otherwise, and an error also leaves 1. The footer is removed on both
 * success and error. CouponLoadCallback creates this callback with refresh true when its own load
 * fails.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.PagedResult;

final class CouponListRefreshCallback extends SimpleCallback {// 优惠券刷新回调

	final MyCouponActivityNew couponActivity;

	private boolean refresh;

	public CouponListRefreshCallback(MyCouponActivityNew couponActivity, boolean refresh) {
		this.couponActivity = couponActivity;
		this.refresh = refresh;
	}

	@Override
	public void onError(FrameworkException ex) {
        ex.printStackTrace();
		// Both tab branches do the same thing: reset loadState to 1 and drop the footer, then show
		// the error through the toast helper.
		if ("2".equals(couponActivity.tabType)) {
			couponActivity.loadState = 1;
			couponActivity.listView.removeFooterView(couponActivity.footerView);
		}else{
			couponActivity.loadState = 1;
			couponActivity.listView.removeFooterView(couponActivity.footerView);
		}
		couponActivity.toastHelper.showError(ex);
	}

	@Override
	public void onResult(Object result) {
		PagedResult pageResult = (PagedResult) result;
		if ("2".equals(couponActivity.tabType)) {
			if (refresh) {
				couponActivity.items.clear();
			}
			// Appends at the end, after the clear when refreshing. For example, 20 held items plus
			// a page of 20 gives 40, and with a total of 40 loadState becomes 2.
			couponActivity.items.addAll(couponActivity.items.size(),pageResult.getItems());
			couponActivity.totalCount = pageResult.getTotal();
			// An empty list after the merge shows a fixed toast, hides listView and shows
			// noSuitableText. This callback never makes the list visible again.
			if (couponActivity.items.size() == 0) {
				couponActivity.toastHelper.showToast("\u6ca1\u6709\u7b26\u5408\u8be5\u6761\u4ef6\u7684\u4f18\u60e0\u5238");
				couponActivity.listView.setVisibility(View.GONE);
				couponActivity.noSuitableText.setVisibility(View.VISIBLE);
			}
			if (couponActivity.items.size() == couponActivity.totalCount) {
				couponActivity.loadState = 2;
			} else {
				couponActivity.loadState = 1;
			}
			// Hands over the activity's own items list, so the adapter and the activity share one
			// list object.
			couponActivity.adapter.setCoupons(couponActivity.items);
			couponActivity.listView.removeFooterView(couponActivity.footerView);
			couponActivity.adapter.notifyDataSetChanged();
		}else{
			if (refresh) {
				couponActivity.items.clear();
			}
			couponActivity.items.addAll(couponActivity.items.size(),pageResult.getItems());
			couponActivity.totalCount = pageResult.getTotal();
			if (couponActivity.items.size() == 0) {
				couponActivity.toastHelper.showToast("\u6ca1\u6709\u7b26\u5408\u8be5\u6761\u4ef6\u7684\u4f18\u60e0\u5238");
				couponActivity.listView.setVisibility(View.GONE);
				couponActivity.noSuitableText.setVisibility(View.VISIBLE);
			}
			if (couponActivity.items.size() == couponActivity.totalCount) {
				couponActivity.loadState = 2;
			} else {
				couponActivity.loadState = 1;
			}
			couponActivity.adapter.setCoupons(couponActivity.items);
			couponActivity.listView.removeFooterView(couponActivity.footerView);
			couponActivity.adapter.notifyDataSetChanged();
		}
	}
}
