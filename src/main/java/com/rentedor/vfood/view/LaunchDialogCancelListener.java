/*
 * Lets the launch screen carry on when the user cancels its dialog, for example with the back key.
 * It dismisses the dialog and calls LaunchActivity.openNextPage, which is the same result as
 * LaunchDialogOkListener gives, so cancelling does not block startup.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class LaunchDialogCancelListener implements DialogInterface.OnCancelListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LaunchActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LaunchDialogCancelListener(final LaunchActivity outer)
    {
        this.outer = outer;
    }

    // -------------------------------------------------- OnCancelListener methods ----------------------------------------------------

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
        // Cancelling leads to the same next page as confirming, so the launch flow always moves
        // forward.
        this.outer.openNextPage();
    }
}
