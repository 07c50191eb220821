/*
 * Handles the back button by closing the menu list and replacing the exit animation with the
 * push-right pair. overridePendingTransition must come right after finish to apply.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

final class MenuListBackListener implements View.OnClickListener {

    final MenuListActivity activity;

    MenuListBackListener(MenuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
