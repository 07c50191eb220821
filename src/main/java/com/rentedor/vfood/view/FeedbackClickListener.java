/*
 * Opens the feedback screen when its view is tapped: onClick builds an explicit intent from the
 * held settings activity to FeedbackActivity and starts it from that activity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
    
    final MoreSettingActivity activity;

    FeedbackClickListener(final MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent feedIntent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(feedIntent);
    }
}
