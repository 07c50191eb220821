/*
 * Connects the share confirmation dialog of the coupon detail screen to the static
 * CouponDetailActivity.requestShare, passing along the activity this listener was built with.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 优惠券详情--确认分享
 */
final class ShareConfirmClickListener implements DialogInterface.OnClickListener {

    final CouponDetailActivity activity;

    ShareConfirmClickListener(CouponDetailActivity couponDetailActivity) {
        activity = couponDetailActivity;
    }

    /**
     * Sends the share request of the detail activity for any button index.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CouponDetailActivity.requestShare(activity);
    }
}
