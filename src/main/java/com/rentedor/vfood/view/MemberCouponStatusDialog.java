/*
 * Dialog for choosing a coupon status filter, built with the statusselectdialog style and holding
 * a reference to the coupon activity. Its onCreate adds nothing beyond the base class.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.rentedor.vfood.R;

/**
 * 优惠券状态筛选
 */
final class MemberCouponStatusDialog extends Dialog {

	final MemberCouponActivity activity;

	public MemberCouponStatusDialog(MemberCouponActivity activity, Context context) {
		super(context, R.style.statusselectdialog);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
