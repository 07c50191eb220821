/*
 * Maps the coupon-status check onto the fragment's button state and pageData.visibleState. API
 * codes 1007 and 1016 get their own button states, and any other four-digit code starting with 1
 * gets state 2 with visibleState 3. Other failures keep visibleState 5 if it is already set and
 * otherwise use 4.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

/**
 * 优惠券状态检查
 */
final class CouponCheckCallback extends SimpleCallback {

	final CouponDetailFragment owner;

	CouponCheckCallback(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(FrameworkException e) {
		// 检查优惠券状态失败
		if (e instanceof ApiException) {
			// 业务代码错误
			final String code = ((ApiException) e).getCode();
			if ("1007".equals(code)) {
				owner.setButtonState(5);
				owner.pageData.visibleState = 3;
			} else if ("1016".equals(code)) {
				owner.setButtonState(6);
				owner.pageData.visibleState = 5;
			} else if (!TextUtils.isEmpty(code) && code.length() == 4
					&& code.startsWith("1")) {
				owner.setButtonState(2);
				owner.pageData.visibleState = 3;
			} else {
				// 其他未知错误
				if (owner.pageData.visibleState != 5) {
					owner.pageData.visibleState = 4;
				}
				owner.setButtonState(2);
			}
		} else {
			if (owner.pageData.visibleState != 5) {
				owner.pageData.visibleState = 4;
			}
			owner.setButtonState(2);
		}
	}

	@Override
	public final void onResult(Object result) {
		MapEntity couponState = (MapEntity) result;
		owner.pageData.visibleState = 3;
		final int times = couponState.getInt(1);
		// A count at index 1 of zero or below selects button state 4, and any positive count
		// selects 2.
		if (times <= 0) {
			owner.setButtonState(4);
		} else {
			owner.setButtonState(2);
		}
	}	
}
