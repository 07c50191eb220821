/*
 * Handles a dialog button with an empty body, so pressing it runs no action, unlike the confirm
 * handler that shares.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class MenuDetailDismissListener implements DialogInterface.OnClickListener {

    final MenuDetailActivity activity;

    MenuDetailDismissListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
