/*
 * Dialog button listener tied to the coupon detail screen; its click handler has an empty body, so
 * pressing the button runs no code of its own.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 优惠券详情--关闭
 */
final class CouponCloseListener implements DialogInterface.OnClickListener {

    final CouponDetailActivity activity;

    CouponCloseListener(CouponDetailActivity couponDetailActivity) {
        activity = couponDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
