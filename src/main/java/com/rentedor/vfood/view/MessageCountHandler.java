/*
 * Turns status messages into the two unread badges of MessageActivity: a what=0 message carries an
 * UnreadCount whose message count fills dynamicCount and whose remind count fills systemCount.
 * Every other what value reaches only the base Handler. The handler is built with the no-argument
 * Handler constructor, so it runs on the looper of the thread that created it.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.rentedor.vfood.entity.UnreadCount;

/**
 * 未读消息数处理：StatusPoller 以 what=0、obj=UnreadCount 发来的计数显示在页签上，
 * 消息数在动态页签，通知数在系统消息页签
 */
final class MessageCountHandler extends Handler {

    final MessageActivity activity;

    MessageCountHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            UnreadCount unreadCount = (UnreadCount) msg.obj;
            showCount(activity.dynamicCount, unreadCount.getMessageCount());
            showCount(activity.systemCount, unreadCount.getRemindCount());
        }
    }

    /** A count of 0 hides the badge. */
    private static void showCount(TextView view, int count) {
        // Zero and negative counts both hide the badge; a count of 3 shows the text "3".
        if (count > 0) {
            view.setText(String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
