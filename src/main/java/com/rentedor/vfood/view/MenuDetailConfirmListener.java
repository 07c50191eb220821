/*
 * Handles a dialog button by running the detail activity's share action, whichever button index is
 * reported.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class MenuDetailConfirmListener implements DialogInterface.OnClickListener {

    final MenuDetailActivity activity;

    MenuDetailConfirmListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.share();
    }
}
