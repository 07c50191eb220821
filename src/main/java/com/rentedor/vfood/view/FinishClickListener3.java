/*
 * Dialog button handler that dismisses the dialog, then finishes ShareCommentActivity with a
 * right-slide transition without calling setResult itself.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.vfood.R;

final class FinishClickListener3 implements DialogInterface.OnClickListener{
    final ShareCommentActivity activity;

    FinishClickListener3(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        // Placed after finish() so it replaces the default exit animation.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
