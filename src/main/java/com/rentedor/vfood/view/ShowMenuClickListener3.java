/*
 * Sends a "show_menu" broadcast from the settings activity when tapped; that broadcast is the only
 * thing this listener does.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class ShowMenuClickListener3 implements View.OnClickListener {
    
    final MoreSettingActivity activity;

    ShowMenuClickListener3(final MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("show_menu"));
    }
}
