/*
 * Shows the login input panel on a click, but only while it is GONE. If the panel is already
 * visible, or INVISIBLE, the click changes nothing.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class LoginPanelVisibilityListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LoginPanelVisibilityListener(final LoginActivity outer)
    {
        this.outer = outer;
    }


    // --------------------------------------------------- OnClickListener methods ----------------------------------------------------

    @Override
    public final void onClick(View view)
    {
        // Only GONE is checked, so a panel that is merely INVISIBLE stays hidden.
        if (this.outer.editScroll.getVisibility() == View.GONE) // 登录激活界面 -
        {
            this.outer.editScroll.setVisibility(View.VISIBLE);
        }
    }
}
