/*
 * Works like ShowMenuClickListener but for CardIndexNewActivity: a click sends a "show_menu"
 * broadcast through that activity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class ShowMenuNewClickListener implements View.OnClickListener {

    final CardIndexNewActivity activity;

    ShowMenuNewClickListener(CardIndexNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("show_menu");
        activity.sendBroadcast(intent);
    }

}
