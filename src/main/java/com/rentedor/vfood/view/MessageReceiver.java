/*
 * Switches MessageActivity to the page for a pushed notification's NOTIFICATION_TYPE extra through
 * showTab. This is the same call a tab click makes, so the screen ends up just as if the user had
 * tapped that tab.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentedor.vfood.R;

/**
 * 推送广播：按通知类型重新打开对应的消息页签（与 NotificationBridgeReceiver 的子页签一致）
 */
final class MessageReceiver extends BroadcastReceiver {

    final MessageActivity activity;

    MessageReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // "activities" is the dynamic tab, "awardNotice" and "notice" the system tab; other types
        // leave the screen as it is.
        String notificationType = intent.getStringExtra("NOTIFICATION_TYPE");

        // The literal is compared first, so a missing extra (null) matches nothing and leaves the
        // tab unchanged instead of throwing.
        if ("activities".equals(notificationType)) {
            activity.showTab(R.id.radio0);
        } else if ("awardNotice".equals(notificationType) || "notice".equals(notificationType)) {
            activity.showTab(R.id.radio2);
        }
    }
}
