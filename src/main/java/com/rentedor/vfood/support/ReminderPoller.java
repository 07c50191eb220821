/*
 * Reuses StatusPoller's timer with LatestMessageRequest.getLatestMessage as each round's request,
 * so every result reaches the handler as what 0; resume and pause simply call startPolling and
 * stopPolling.
 */
package com.rentedor.vfood.support;

import android.os.Handler;

import com.rentedor.vfood.api3.LatestMessageRequest;

/**
 * 首页消息条的定时查询（message.getUnreadMessageList），每次结果以 what=0、obj=CountEntity 发给 handler
 */
public final class ReminderPoller extends StatusPoller {

    public ReminderPoller(Handler handler) {
        super(handler, LatestMessageRequest::getLatestMessage);
    }

    /**
     * Starts polling: one request at once, then one every minute until pause.
     */
    public void resume() {
        startPolling();
    }

    public void pause() {
        stopPolling();
    }
}
