/*
 * Callback for a coupon page load. On failure it shows an error state. On success it adds the
 * returned coupons to the activity's list and sets the paging state from the page size.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.Coupon;

import java.util.ArrayList;

final class MemberCouponLoadCallback extends SimpleCallback {

	final MemberCouponActivity activity;

	// 是否清除现有数据
	private boolean clearExisting;

	public MemberCouponLoadCallback(MemberCouponActivity activity, boolean clearExisting) {
		this.activity = activity;
		this.clearExisting = clearExisting;
	}

	@Override
	public final void onError(FrameworkException exception) {

		activity.messageHelper.handleException(exception);
		activity.pullDownView.completeRefresh("");
		activity.couponList.removeFooterView(activity.loadingFooter);
		activity.showError("没有获取到数据,下拉重新获取");
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Object result) {

		// The result array carries the coupon list at index 0 and the total count at index 1.
		Object[] objs = (Object[]) result;
		activity.couponList.setVisibility(View.VISIBLE);
		activity.exceptionLayout.setVisibility(View.GONE);

		if (clearExisting) {
			activity.coupons.clear();
		}

		ArrayList<Coupon> couponList = (ArrayList<Coupon>) objs[0];
		activity.totalCount = (Integer) objs[1];
		activity.coupons.addAll(activity.coupons.size(), couponList);

		// The adapter is notified even when the list is empty, so rows left from a cleared list
		// disappear.
		if (activity.coupons.size() == 0) {
			activity.showError("暂无该条件下的优惠信息");
			activity.pullDownView.completeRefresh("");
			activity.adapter.notifyDataSetChanged();
		} else {
			// Paging ends on a short page: with pageSize 10, a page of 7 sets loadState to 2 and a
			// full page of 10 sets 1. totalCount is stored but not used in this choice.
			if (couponList.size() != activity.pageSize) {
				activity.loadState = 2;
			} else {
				activity.loadState = 1;
			}

			activity.pullDownView.completeRefresh("");
			activity.couponList.removeFooterView(activity.loadingFooter);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
