/*
 * Handles a tap on the first option of a two-box coupon dialog. It sets both boxes unchecked,
 * reports status "1" for the held coupon id through MyCouponActivityNew.onStatusSelected, and then
 * dismisses the dialog.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class CouponTwoBoxFirstClickListener implements View.OnClickListener {

	final MyCouponActivityNew activity;
	
	// 单选框
	private final CheckBox firstBox;
	private final CheckBox secondBox;
	
	// 优惠券id
	private final String couponId;
	// 对话框
	private final Dialog dialog;
	
	
	
	CouponTwoBoxFirstClickListener(final MyCouponActivityNew activity, final CheckBox box1, final CheckBox box2,
			final String id, final Dialog dialog) {
		this.activity = activity;
		this.firstBox = box1;
		this.secondBox = box2;
		this.couponId = id;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 改变单选框checked状态
		firstBox.setChecked(false);
		secondBox.setChecked(false);
		// 记住选择项
		MyCouponActivityNew.onStatusSelected(activity, couponId, "1");
		dialog.dismiss();
	}
}
