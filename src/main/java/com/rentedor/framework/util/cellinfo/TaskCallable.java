/*
 * Worker-thread body of a UserTask: it lowers the thread to background priority, then runs
 * doInBackground with the arguments that execute() stored.
 */
package com.rentedor.framework.util.cellinfo;

import android.os.Process;

final class TaskCallable extends BaseCallable {

    final UserTask task;

    TaskCallable(UserTask task) {
        super((byte) 0);
        this.task = task;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // 10: THREAD_PRIORITY_BACKGROUND
        Process.setThreadPriority(10);
        return this.task.doInBackground(this.params);
    }
}
