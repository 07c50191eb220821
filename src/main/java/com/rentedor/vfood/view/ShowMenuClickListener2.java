/*
 * Click handler on HomeActivity that sends a "show_menu" broadcast, leaving the showing of the
 * menu to whatever receives it.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class ShowMenuClickListener2 implements View.OnClickListener {
    final HomeActivity activity;

    ShowMenuClickListener2(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.sendBroadcast(new Intent("show_menu"));
    }
}
