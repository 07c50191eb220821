package com.rentedor.vfood.support;

import android.os.Handler;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.LatestMessageRequest;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页消息条的定时查询（message.getUnreadMessageList），每次结果以 what=0、obj=CountEntity 发给 handler
 */
public final class ReminderPoller {

    /** 轮询间隔（毫秒） */
    private static final long INTERVAL = 60000L;

    private final Handler handler;

    private Timer timer;

    public ReminderPoller(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts polling: one request at once, then one every INTERVAL until pause.
     */
    public synchronized void resume() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    handler.obtainMessage(0, LatestMessageRequest.getLatestMessage()).sendToTarget();
                } catch (CodedException e) {
                    // A failed round posts nothing; the next one tries again.
                    Logger.debug("latest message failed: " + e);
                }
            }
        }, 0L, INTERVAL);
    }

    public synchronized void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
