/*
 * Dialog key listener that consumes the Back key: returning true for KEYCODE_BACK marks the event
 * handled, so Back cannot close the dialog.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final ShareCommentActivity activity;

    BackKeyListener(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
