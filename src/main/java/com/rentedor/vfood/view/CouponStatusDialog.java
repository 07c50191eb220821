/*
 * Dialog themed with statusselectdialog that keeps a reference to MyCouponActivityNew. onCreate
 * only defers to the Dialog base class.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.rentedor.vfood.R;

final class CouponStatusDialog extends Dialog {// 弹出优惠券筛选对话框

	final MyCouponActivityNew couponActivity;

	public CouponStatusDialog(MyCouponActivityNew couponNewActivity, Context context) {
		super(context, R.style.statusselectdialog);
		this.couponActivity = couponNewActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
