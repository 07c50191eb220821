/*
 * Cancel listener for a dialog on the main frame screen. Its onCancel body is empty, so cancelling
 * only closes the dialog and the screen's state does not change.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class MainFrameCancelListener implements DialogInterface.OnCancelListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final MainFrameActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    MainFrameCancelListener(final MainFrameActivity outer)
    {
        this.outer = outer;
    }

    // ---------------------------------------------- DialogInterface methods --------------------------------------------------------

    public final void onCancel(DialogInterface dialog)
    {
        // 取消时不做处理
    }
}
