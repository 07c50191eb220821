package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * Calls shareCurrentCoupon on the activity no matter which dialog button was pressed.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final CouponDetailActivityNew activity;

    ConfirmClickListener(CouponDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CouponDetailActivityNew.shareCurrentCoupon(activity);
    }
}
