/*
 * Dialog button listener that does nothing, so the dialog just closes; it serves as the cancel
 * button of the follow-merchant prompt.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements
        DialogInterface.OnClickListener {

    final CouponDetailFragment fragment;
    NoOpDialogClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
