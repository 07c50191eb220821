/*
 * Switches the card index screen to its first tab, index 0, when the attached view is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {

    final CardIndexNewActivity activity;

    FirstTabClickListener(CardIndexNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setCurrentTab(0);
    }

}
