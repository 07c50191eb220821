/*
 * Opens the push notification options only for a logged-in user. Otherwise it starts the login
 * screen for a result with request code 0, and this tap does not open the options.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.api3.UserSession;

final class PushOptionsClickListener implements View.OnClickListener {
    
    final MoreSettingActivity activity;

    PushOptionsClickListener(final MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isUserLogined()) {
            // The login intent is built from the application context, but it is started through
            // the activity, so the result is delivered back to that activity.
            Intent intent_login = new Intent(
                    MyApplication.getContext(),
                    LoginActivity.class);
            activity.startActivityForResult(intent_login, 0);
        }
        else {
            Intent pushIntent = new Intent(activity, MorePushOptionsActivity.class);
            activity.startActivity(pushIntent);
        }
    }
}
