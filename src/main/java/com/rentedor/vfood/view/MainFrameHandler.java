package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

import com.rentedor.vfood.entity.UnreadCount;

/**
 * 消息队列处理对象<br/>
 */
final class MainFrameHandler extends Handler
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final MainFrameActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    MainFrameHandler(final MainFrameActivity outer)
    {
        this.outer = outer;
    }

    // ------------------------------------------------------ Business-logic methods --------------------------------------------------

    @Override
    public final void handleMessage(Message msg) // @formatter:off
    {
        super.handleMessage(msg);

        // Message kinds: 0 updates the unread badge, 1 to 4 each call one screen method, and 5
        // switches frames by arg1. Unknown values are ignored.
        switch (msg.what)
        {
        case 0:
        {
            // For what 0, obj must be an UnreadCount. The badge shows messages plus reminders, so
            // 3 messages and 2 reminders show 5.
            UnreadCount unreadCount = (UnreadCount)msg.obj;
            int remindCount = unreadCount.getRemindCount();
            this.outer.setMsgCount(unreadCount.getMessageCount() + remindCount);
            break;
        }
        case 1:
            this.outer.showHomeStore();
            break;
        case 2:
            this.outer.showHomeRemind();
            break;
        case 3:
            this.outer.showHomeFragment();
            break;
        case 4:
            this.outer.loadShareConfig();
            break;
        case 5:
            this.outer.changeFrame(msg.arg1);
            break;
        default:
            break;
        }
    } // @formatter:on
}
