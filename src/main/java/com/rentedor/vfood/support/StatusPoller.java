/*
 * Polls a request on a java.util.Timer thread and posts each result to a Handler as message what
 * 0. startPolling creates a timer only when none is running, and stopPolling cancels and drops it;
 * both are synchronized, so start and stop pairs can repeat. Subclasses supply a different Request
 * through the protected constructor.
 */
package com.rentedor.vfood.support;

import android.os.Handler;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.UnreadCountApi;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时查询未读消息数（message.unReadCount），每次结果以 what=0、obj=UnreadCount 发给 handler；
 * 子类可改为查询别的请求
 */
public class StatusPoller {

    /** One poll's request; its result is what the handler gets. */
    public interface Request {
        Object fetch() throws CodedException;
    }

    private final Handler handler;

    private final Request request;

    /** 轮询间隔（毫秒） */
    private long interval = 60000L;

    /**
     * Non-null exactly while polling; this is the guard startPolling checks to avoid starting a
     * second timer.
     */
    private Timer timer;

    public StatusPoller(Handler handler) {
        this(handler, new UnreadCountApi()::fetchUnreadCount);
    }

    protected StatusPoller(Handler handler, Request request) {
        this.handler = handler;
        this.request = request;
    }

    /**
     * Takes effect at the next startPolling.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * The first request goes out at once, then one every interval until stopPolling.
     */
    public synchronized void startPolling() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // fetch runs on the Timer's thread, not the handler's; obtainMessage hands the
                    // result over to the handler's thread.
                    handler.obtainMessage(0, request.fetch()).sendToTarget();
                } catch (CodedException e) {
                    // A failed round posts nothing; the next one tries again.
                    Logger.debug("poll failed: " + e);
                }
            }
        }, 0L, interval);
    }

    public synchronized void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
