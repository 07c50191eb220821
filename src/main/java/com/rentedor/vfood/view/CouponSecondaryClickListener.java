/*
 * Dialog button listener that opens the coupon detail screen's store list when pressed, regardless
 * of which dialog or button fired it.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 优惠券详情--打开门店列表
 */
final class CouponSecondaryClickListener implements DialogInterface.OnClickListener {

    final CouponDetailActivity activity;

    CouponSecondaryClickListener(CouponDetailActivity couponDetailActivity) {
        activity = couponDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openStoreList();
    }
}
