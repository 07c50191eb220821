/*
 * Sends a "show_menu" broadcast from CardIndexActivity when clicked, for any receiver registered
 * for that action to handle.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {

    final CardIndexActivity activity;

    ShowMenuClickListener(CardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("show_menu");
        activity.sendBroadcast(intent);
    }
}
