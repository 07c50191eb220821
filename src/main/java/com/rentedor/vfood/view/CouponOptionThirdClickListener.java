/*
 * Handles a tap on the third of three options in a coupon dialog. It checks the third box and
 * unchecks the other two so that only one shows as chosen. It then reports the choice as status
 * "3" for the held coupon id through MyCouponActivityNew.onStatusSelected and dismisses the
 * dialog.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class CouponOptionThirdClickListener implements View.OnClickListener {
	
	final MyCouponActivityNew activity;
	
	// 单选框
	private final CheckBox firstBox;
	private final CheckBox secondBox;
	private final CheckBox thirdBox;
	
	// 优惠券id
	private final String couponId;
	// 对话框
	private final Dialog dialog;
	
	CouponOptionThirdClickListener(final MyCouponActivityNew activity, final CheckBox box1, final CheckBox box2,
			final CheckBox box3, final String id, final Dialog dialog) {
		this.activity = activity;
		this.firstBox = box1;
		this.secondBox = box2;
		this.thirdBox = box3;
		this.couponId = id;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 改变单选框checked状态
		firstBox.setChecked(false);
		secondBox.setChecked(false);
		thirdBox.setChecked(true);
		// 记住选择项
		MyCouponActivityNew.onStatusSelected(activity, couponId, "3");
		dialog.dismiss();
	}
}
