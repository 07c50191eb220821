/*
 * Makes the login input scroll area visible whenever the attached view is clicked. The visibility
 * is set every time, so clicking again while the panel is already shown has no further effect.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class LoginShowPanelListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LoginShowPanelListener(final LoginActivity outer)
    {
        this.outer = outer;
    }

    // --------------------------------------------------- OnClickListener methods ----------------------------------------------------

    @Override
    public final void onClick(View v)
    {
        this.outer.editScroll.setVisibility(View.VISIBLE);
    }
}
