/*
 * Dialog button handler that dismisses the dialog, finishes SharePhotosActivity, and sets the
 * push-right exit animation right after finish so it applies to this exit.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.vfood.R;

final class FinishDialogListener
    implements DialogInterface.OnClickListener
{
    final SharePhotosActivity activity;

    FinishDialogListener(SharePhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog  .dismiss();
        activity.finish ();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
