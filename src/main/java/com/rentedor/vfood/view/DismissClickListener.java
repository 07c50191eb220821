/*
 * Dialog button listener for the add-merchant screen that dismisses the dialog whose button was
 * pressed.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 关闭dialog
 * 
 * @see AddMerchantActivity
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    final AddMerchantActivity activity;

    DismissClickListener(AddMerchantActivity addMerchantActivity) {
        activity = addMerchantActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
