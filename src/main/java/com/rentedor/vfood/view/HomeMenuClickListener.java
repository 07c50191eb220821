/*
 * Menu button handler that asks HomeActivity's followFragment to reload its list.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class HomeMenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeMenuClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Only acts while the following tab is selected.
        if (this.activity.tabIndex == 0) {
            this.activity.followFragment.refreshList();
        }
    }
}
