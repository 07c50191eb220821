/*
 * Handles the reply to a coupon claim request. On an error, known API codes get the follow dialog,
 * a state-6 button or a toast, and anything not handled falls through to the generic error dialog.
 * A nonzero result goes on to the fragment's startDownload, and a zero result shows a toast chosen
 * by coupon type.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.ToastUtil;

/**
 * 优惠券获取
 */
final class CouponGetCallback extends SimpleCallback {

	final CouponDetailFragment owner;

	CouponGetCallback(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(FrameworkException e) {
		boolean helpful = false;
		boolean redirected = false;
		// State 2 is set first, so every path below starts from it; only the 1016 branch ends in a
		// different state, because redirected then skips the second reset.
		owner.setButtonState(2);
		if (e instanceof ApiException) {
			// 业务代码错误
			final String code = ((ApiException) e).getCode();
			final String message = e.getMessage();
			// "1006" counts as handled: the follow-merchant dialog shows instead of the generic error dialog.
			if ("1006".equals(code)) {	
				CouponDetailFragment.showFollowMerchantDialog(owner);
				owner.pageData.visibleState = 3;
				helpful = true;
			} else if ("1016".equals(code)) {
				owner.setButtonState(6);
				redirected = true;
				helpful = true;
				owner.pageData.visibleState = 5;
			} else if (!TextUtils.isEmpty(code) && code.length() == 4
					&& code.startsWith("1")) {
				ToastUtil.showLong(message);
				owner.pageData.visibleState = 3;
				helpful = true;
			}
		}
		if (!redirected) {
			owner.setButtonState(2);
		}
		// 未处理的错误交给通用错误提示
		if (!helpful) {
			new ConfirmDialog(MyApplication.getContext()).showError(e);
		}
	}

	@Override
	public final void onResult(Object result) {
		MapEntity couponUser = (MapEntity) result;
		owner.pageData.visibleState = 3;
		// 领取成功
		boolean successful = couponUser.getInt(1) != 0;
		if (successful) {
			CouponDetailFragment.startDownload(owner);
		} else {
			if ("2".equals(owner.couponType)) {
				owner.setButtonState(4);
				final String text = "你已参与过";
				ToastUtil.showLong(text);
			} else {
				owner.setButtonState(2);
				final String text = "非限量优惠券每人只有10次下载机会哦";
				ToastUtil.showLong(text);
			}
		}
	}
}
