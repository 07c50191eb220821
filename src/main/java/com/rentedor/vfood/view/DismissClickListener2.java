/*
 * A dialog button listener whose onClick does nothing, so that button adds no action beyond the
 * dialog's own handling.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {

    final CouponDetailActivityNew activity;

    DismissClickListener2(CouponDetailActivityNew activityNew) {
        this.activity = activityNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
