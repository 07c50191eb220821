/*
 * Dialog button listener that starts participation on the coupon detail screen by calling the
 * activity's participate method when pressed.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 优惠券详情--主button点击
 */
final class CouponPrimaryClickListener implements DialogInterface.OnClickListener {

    final CouponDetailActivity activity;

    CouponPrimaryClickListener(CouponDetailActivity couponDetailActivity) {
        activity = couponDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.participate();
    }
}
