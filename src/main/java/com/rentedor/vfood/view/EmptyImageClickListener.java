/*
 * Makes a view on the full-screen image screen react to taps without doing anything. onClick is
 * deliberately empty, so attaching this listener turns the view clickable and it takes the tap
 * instead of letting it reach the views below.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class EmptyImageClickListener implements View.OnClickListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final ImgFullScreenActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    EmptyImageClickListener(final ImgFullScreenActivity outer)
    {
        this.outer = outer;
    }

    // -------------------------------------------------- OnClickListener methods -----------------------------------------------------

    public final void onClick(View v)
    {
        // : 空方法 忽略任何点击操作
    }
}
