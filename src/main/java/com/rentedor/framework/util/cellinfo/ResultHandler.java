/*
 * Runs a task's callbacks on this handler's thread once a worker posts a TaskResult: what 1 means
 * completion, 2 progress and 3 cancellation, and other codes are ignored.
 */
package com.rentedor.framework.util.cellinfo;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {
    private ResultHandler() {
    }

    ResultHandler(byte b) {
        this();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        TaskResult taskResult = (TaskResult) message.obj;
        switch (message.what) {
            case 1: {
                UserTask task = taskResult.task;
                Object[] params = taskResult.params;
                // Status becomes FINISHED only here, after onPostExecute; a cancelled task goes
                // through case 3 and never reaches this.
                task.onPostExecute();
                task.status = TaskStatus.FINISHED;
                return;
            }
            case 2: {
                UserTask task = taskResult.task;
                Object[] params = taskResult.params;
                // The progress and cancel hooks are static and empty, so these cases have no
                // visible effect.
                UserTask.onProgressUpdate();
                return;
            }
            case 3: {
                UserTask task = taskResult.task;
                UserTask.onCancelled();
                return;
            }
            default:
                return;
        }
    }
}
