/*
 * Queues two CouponApi jobs. RecordListTask runs under key 1 with a fixed page size of 20
 * appended, and RecordSummaryTask runs under key 2 with no size.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;
import com.rentedor.framework.task.TaskRunner;

public final class RecordListLoader extends TaskRunner {

    public final void loadRecords(final String userId, final String vid, final String sessionId, final int page, Callback callback) {
        execute(1, callback, new RecordListTask(this), new String[]{
                userId,
                vid,
                sessionId,
                String.valueOf(page),
                String.valueOf(20)});
    }

    /**
     * Only four strings are sent, and RecordSummaryTask reads indices 0 to 3.
     */
    public final void loadSummary(String userId, String vid, String sessionId, int page, Callback callback) {
        execute(2, callback, new RecordSummaryTask(this),
                new String[]{userId, vid, sessionId, String.valueOf(page)});
    }

}
