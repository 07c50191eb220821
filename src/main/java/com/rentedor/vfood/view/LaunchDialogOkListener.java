/*
 * Handles a click on any button of the launch screen's dialog. It dismisses the dialog and opens
 * the next page of LaunchActivity. The button index is ignored, so every button behaves the same.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class LaunchDialogOkListener implements DialogInterface.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LaunchActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LaunchDialogOkListener(final LaunchActivity outer)
    {
        this.outer = outer;
    }

    // ---------------------------------------------- DialogInterface methods --------------------------------------------------------

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Paired with LaunchDialogCancelListener, this makes every way of closing the dialog lead
        // to openNextPage.
        this.outer.openNextPage();
    }
}
