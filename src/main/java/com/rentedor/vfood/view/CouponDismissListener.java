/*
 * Dialog button listener for the coupon detail screen; its click handler has an empty body, so
 * pressing the button runs no code of its own.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 消除dialog
 * 
 * @see CouponDetailActivity
 */
final class CouponDismissListener implements DialogInterface.OnClickListener {

    final CouponDetailActivity activity;

    CouponDismissListener(CouponDetailActivity couponDetailActivity) {
        activity = couponDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
