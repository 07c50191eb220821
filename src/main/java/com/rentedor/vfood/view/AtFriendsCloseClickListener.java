/*
 * Closes the friend-mention screen when the view it is attached to is clicked, by finishing the
 * owning AtFriendsActivity. No result is set before finishing, so whatever opened the screen sees
 * the default result.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class AtFriendsCloseClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final AtFriendsActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    AtFriendsCloseClickListener(final AtFriendsActivity outer)
    {
        this.outer = outer;
    }

    // --------------------------------------------------- OnClickListener methods ----------------------------------------------------

    public final void onClick(View v)
    {
        this.outer.finish();
    }
}
