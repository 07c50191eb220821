/*
 * Confirms a share from the dialog built by ShareClickListener3. It passes the stored row position
 * and the entry's id to the adapter's itemListener.shareStore, reached through outer.outer. The
 * button index is ignored, so only the positive button, which carries this listener, triggers the
 * share.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

import com.rentedor.vfood.entity.CommentEntity;

final class ShareConfirmListener implements android.content.DialogInterface.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final ShareClickListener3 outer;

    private final int position;

    private final CommentEntity store;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    ShareConfirmListener(final ShareClickListener3 outer, final int position, final CommentEntity store)
    {
        this.outer = outer;
        this.position = position;
        this.store = store;
    }

    // ------------------------------------------------ DialogInterface.OnClickListener methods ---------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The position lets the adapter's item listener find the row, and the id names the entry
        // on the server.
        this.outer.outer.itemListener.shareStore(this.position, this.store.getId());
    }
}
