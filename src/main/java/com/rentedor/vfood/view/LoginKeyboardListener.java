/*
 * Adjusts the login layout when the state reported by OnStateChangeListener changes. When the flag
 * is true it hides the bottom bar and title and scrolls the input area to the middle of the scroll
 * view. When it is false it shows both bars again and leaves the scroll position alone.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.widget.OnStateChangeListener;

final class LoginKeyboardListener implements OnStateChangeListener
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LoginActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LoginKeyboardListener(final LoginActivity outer)
    {
        this.outer = outer;
    }

    // ------------------------------------------------- OnStateChangeListener methods ------------------------------------------------

    @Override
    public void onStateChanged(boolean isOnline)
    {
        if (isOnline)
        {
            this.outer.bottomBar.setVisibility(View.GONE);
            this.outer.titleLayout.setVisibility(View.GONE);
            // This centres the input area. With a scroll view 800 px high and an area 400 px high,
            // scrollY is (800 − 400) / 2 = 200. When the area is taller, the value is negative.
            int scrollY = (this.outer.editScroll.getHeight() - this.outer.areaLayout.getHeight()) / 2;
            this.outer.editScroll.scrollTo(0, scrollY);
        }
        else
        {
            this.outer.bottomBar.setVisibility(View.VISIBLE);
            this.outer.titleLayout.setVisibility(View.VISIBLE);
        }
    }
}
