/*
 * Passes main-frame actions to MainFrameActivity on the handler's thread, keyed by Message.what.
 * Value 0 updates the unread badge from an UnreadCount in obj. Values 1 to 5 toggle the menu, show
 * the message tab, log out, switch to the current tab or open the e-card tab with arg1. Other
 * values are ignored. Senders must put the right payload in obj or arg1 for the value they use.
 */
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

        switch (msg.what)
        {
        case 0:
        {
            // For message 0, obj must be an UnreadCount; anything else throws ClassCastException,
            // and null throws NullPointerException.
            UnreadCount unreadCount = (UnreadCount)msg.obj;
            int remindCount = unreadCount.getRemindCount();
            // The badge shows messages and reminders together, so 3 messages plus 2 reminders
            // gives a count of 5.
            this.outer.setMsgCount(unreadCount.getMessageCount() + remindCount);
            break;
        }
        case 1:
            MainFrameActivity.toggleMenu(this.outer);
            break;
        case 2:
            MainFrameActivity.showMessageTab(this.outer);
            break;
        case 3:
            MainFrameActivity.logout(this.outer);
            break;
        case 4:
            MainFrameActivity.switchToCurrentTab(this.outer);
            break;
        case 5:
            // arg1 is passed on unchanged, and openEcardTab decides what it means.
            MainFrameActivity.openEcardTab(this.outer, msg.arg1);
            break;
        default:
            break;
        }
    } // @formatter:on
}
