/*
 * Wraps a UserTask's callable and, when it finishes, hands the outcome to UserTask's shared
 * handler. A result posts message 1, and cancellation posts message 3.
 */
package com.rentedor.framework.util.cellinfo;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TaskFuture extends FutureTask {

    final UserTask task;

    @Override // java.util.concurrent.FutureTask
    protected final void done() {
        Object obj = null;
        UserTask userTask = this.task;
        try {
            // An interruption is only logged and falls through, so message 1 is still posted, with
            // a null result.
            obj = get();
        } catch (InterruptedException e) {
            Log.w("UserTask", e);
        } catch (ExecutionException e2) {
            throw new RuntimeException("An error occured while executing doInBackground()", e2.getCause());
        } catch (CancellationException e3) {
            UserTask.handler.obtainMessage(3, new TaskResult(userTask, (Object[]) null)).sendToTarget();
            return;
        } catch (Throwable th) {
            throw new RuntimeException("An error occured while executing doInBackground()", th);
        }
        // Because obj's static type is Object, it is wrapped as a one-element params array; the
        // cancel path passes a null array instead.
        UserTask.handler.obtainMessage(1, new TaskResult(userTask, obj)).sendToTarget();
    }

    TaskFuture(UserTask task, Callable callable) {
        super(callable);
        this.task = task;
    }
}
