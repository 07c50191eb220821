/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed, and leaves
 * the activity open.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class DismissClickListener3 implements DialogInterface.OnClickListener {
    final ShareCommentActivity activity;

    DismissClickListener3(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
