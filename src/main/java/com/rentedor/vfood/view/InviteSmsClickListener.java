/*
 * Starts a friend invitation by SMS: a tap opens the system messaging composer through
 * ACTION_SENDTO with an empty "smsto:" address, so the user picks the recipient there.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentedor.vfood.R;

final class InviteSmsClickListener implements View.OnClickListener {
    
    final MoreSettingActivity activity;

    InviteSmsClickListener(final MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // android方式的发送短信
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // The sms_body extra holds the localized recommendation text with the download link
        // appended directly after it, with no separator in between.
        intent.putExtra("sms_body", activity.getString(R.string.more_settings_recommend_friends_content) + "http://app-download.example/d");
        activity.startActivity(intent);
    }
}
