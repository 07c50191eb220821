/*
 * Handles a coupon page load for MyCouponActivityNew. A successful page is merged the same way as
 * in CouponListRefreshCallback: items are replaced or appended by the refresh flag, totalCount and
 * loadState are updated, the footer is removed and the adapter is notified. On error, a fixed set
 * of API codes sends the user to LoginActivity with autoLogin set. Any other error shows its
 * message and retries loadSummary once through a CouponListRefreshCallback in refresh mode.
 * onResult never calls setInitialized.
 */
package com.rentedor.vfood.view;

import android.os.Bundle;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.PagedResult;
import com.rentedor.vfood.api3.UserSession;

final class CouponLoadCallback extends SimpleCallback {// 优惠券加载回调

	final MyCouponActivityNew couponActivity;

	private boolean refresh;

	public CouponLoadCallback(MyCouponActivityNew couponActivity, boolean refresh) {
		this.couponActivity = couponActivity;
		this.refresh = refresh;
	}

	@Override
	public void onError(FrameworkException ex) {
		// parseError yields the message at index 0 and the code at index 1. A null message only
		// suppresses the toast below.
		String[] errorInfo = couponActivity.toastHelper.parseError(ex);
		String error = errorInfo[0];
		String code = errorInfo[1];
		// All of these codes are handled alike: a fixed toast, then LoginActivity opened through
		// toastHelper with autoLogin true. No reload is attempted on this path.
		if ("21314".equals(code) || "21315".equals(code) || "21316".equals(code) || "21317".equals(code) ||
				"21327".equals(code) || "2001".equals(code)) {
			couponActivity.toastHelper.showToast("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u9700\u8981\u91cd\u65b0\u767b\u5f55");
			Bundle bundle = new Bundle();
			bundle.putBoolean("autoLogin", true);
			couponActivity.toastHelper.startActivity(LoginActivity.class, bundle);
		} else {
			if (error != null) {
				couponActivity.toastHelper.showToast(error);
			}
			// Tab "2" passes couponStatus as the filter, and every other tab passes
			// activityStatus. Both reload pageNumber with refresh true, so the retried page
			// replaces items.
			if ("2".equals(couponActivity.tabType)) {
				couponActivity.couponManager.loadSummary(UserSession.getGuid(), couponActivity.tabType, couponActivity.couponStatus, couponActivity.pageNumber, new CouponListRefreshCallback(couponActivity, true));
			} else {
				couponActivity.couponManager.loadSummary(UserSession.getGuid(), couponActivity.tabType, couponActivity.activityStatus, couponActivity.pageNumber, new CouponListRefreshCallback(couponActivity, true));
			}
		}
		// setInitialized runs on both error paths, including the login redirect.
		MyCouponActivityNew.setInitialized(couponActivity);
	}

	@Override
	public void onResult(Object result) {
		PagedResult pageResult = (PagedResult) result;
		if ("2".equals(couponActivity.tabType)) {
			if (refresh) {
				couponActivity.items.clear();
			}
			couponActivity.items.addAll(couponActivity.items.size(),pageResult.getItems());
			couponActivity.totalCount = pageResult.getTotal();
			// In this branch the footer is removed before the empty check, and in the other branch
			// after it; the end state is the same.
			couponActivity.listView.removeFooterView(couponActivity.footerView);
			if (couponActivity.items.size() == 0) {
				couponActivity.toastHelper.showToast("\u6ca1\u6709\u7b26\u5408\u8be5\u6761\u4ef6\u7684\u4f18\u60e0\u5238");
				couponActivity.listView.setVisibility(View.GONE);
				couponActivity.noSuitableText.setVisibility(View.VISIBLE);
			}
			// loadState 2 means items holds exactly totalCount entries, for example 15 of 15. Any
			// mismatch, including more items than the total, leaves it at 1.
			if (couponActivity.items.size() == couponActivity.totalCount) {
				couponActivity.loadState = 2;
			} else {
				couponActivity.loadState = 1;
			}
			couponActivity.adapter.setCoupons(couponActivity.items);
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
			couponActivity.listView.removeFooterView(couponActivity.footerView);
			if (couponActivity.items.size() == couponActivity.totalCount) {
				couponActivity.loadState = 2;
			} else {
				couponActivity.loadState = 1;
			}
			couponActivity.adapter.setCoupons(couponActivity.items);
			couponActivity.adapter.notifyDataSetChanged();
		}
	}
}
