/*
 * Opens the about screen when its view is tapped: onClick builds an explicit intent from the held
 * settings activity to AboutUsActivity and starts it from that activity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {
    
    final MoreSettingActivity activity;

    AboutUsClickListener(final MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent aboutIntent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(aboutIntent);
    }
}
