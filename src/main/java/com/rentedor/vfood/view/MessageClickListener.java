/*
 * Click handler for HomeActivity's message bar that hides the bar and then sends a
 * "to_msg_activity" broadcast for whichever receiver handles it.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MessageClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.hideMessageBar();
        this.activity.sendBroadcast(new Intent("to_msg_activity"));
    }
}
