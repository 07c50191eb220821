/*
 * Handles the outcome of the coupon request started by CouponDownloadSubmitListener. It shows the
 * send panel when the request starts. On error or success it toasts a message chosen by the
 * activity's coupon type and hides the panel. On success it also returns the two join counts to
 * the caller and closes the activity.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;

final class CouponDownloadCallback2 extends SimpleCallback {

	/**
	 * 当前Activity.
	 */
	final CouponsDownloadActivity activity;

	CouponDownloadCallback2(final CouponsDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.sendPanel.setVisibility(View.VISIBLE);
		super.onStart();
	}

	@Override
	public void onError(final FrameworkException ex) {
		// A null exception skips all handling, so the send panel stays visible.
		if (ex != null) {
			if ("1".equals(activity.couponType)) {
				ToastUtil.showShort("您获得该优惠券失败!");
			} else {
				ToastUtil.showShort("您参与该活动失败！");
			}
			activity.sendPanel.setVisibility(View.GONE);
			activity.toaster.handleError(ex);
		}
	}

	@Override
	public void onResult(final Object obj) {
		if (obj != null) {
			// The result must be an Object array with at least two elements: element 0 becomes
			// userJoinNum and element 1 becomes todayJoinNum, both as strings.
			Object[] array = (Object[]) obj;
			if ("1".equals(activity.couponType)) {
				ToastUtil.showShort("恭喜您成功获得该优惠券!");
			} else {
				ToastUtil.showShort("参与成功请注意查询中奖消息哦!");
			}
			activity.sendPanel.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.putExtra("userJoinNum", array[0].toString());
			intent.putExtra("todayJoinNum", array[1].toString());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}
}
