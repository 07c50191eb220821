/*
 * Drives the launch-screen sequence for LaunchActivity through messages on the handler's thread.
 * Message 2 starts the update check. Message 1 loads a cached background and then schedules
 * message 3, which calls finishLaunch. Other values are ignored.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler
{
    // ---------------------------------------------------- Final member attributes ---------------------------------------------------

    final LaunchActivity outer;

    // --------------------------------------------------------- Constructors ---------------------------------------------------------

    LaunchHandler(final LaunchActivity outer)
    {
        this.outer = outer;
    }

    // ---------------------------------------------------- Business-logic methods ----------------------------------------------------

    public final void handleMessage(Message msg) // @formatter:off
    {
        switch (msg.what) 
        {
        case 2:
            this.outer.checkUpdate();
            break;
        case 1:
            // When a cached background was shown it stays on screen for 2500 ms before finishing.
            // Otherwise message 3 is sent at once, so the launch ends without a wait.
            if (this.outer.loadCachedBackground())
                sendEmptyMessageDelayed(3, 2500);
            else
                sendEmptyMessage(3);
            break;
        case 3:
            this.outer.finishLaunch();
            break;
        default:
            break;
        }
    } // @formatter:on
}
