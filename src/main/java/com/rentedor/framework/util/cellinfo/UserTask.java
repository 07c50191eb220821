/*
 * Runs doInBackground once on a shared pool thread and reports back through a static
 * ResultHandler. execute() stores the arguments in the TaskCallable and submits the TaskFuture.
 * When the future completes, its done() posts to the handler, which calls onPostExecute and marks
 * the task FINISHED.
 */
package com.rentedor.framework.util.cellinfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class UserTask {

    private static final BlockingQueue workQueue = new LinkedBlockingQueue(1000);

    private static final ThreadFactory threadFactory = new TaskThreadFactory();

    /**
     * With a core of 1 and a queue of 1000, tasks run one at a time on a single thread until 1000
     * are waiting. Only then do extra threads start, up to 1000, and idle ones end after 10
     * seconds.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1000, 10, TimeUnit.SECONDS, workQueue, threadFactory);

    private final TaskCallable callable;

    private final TaskFuture future;

    static final ResultHandler handler = new ResultHandler((byte) 0);
    volatile TaskStatus status;

    public static void onCancelled() {
    }

    public static void onProgressUpdate() {
    }

    public abstract Object doInBackground(Object... params);

    public void onPostExecute() {
    }

    public UserTask() {
        this.status = TaskStatus.PENDING;
        this.callable = new TaskCallable(this);
        this.future = new TaskFuture(this, this.callable);
    }

    public final UserTask execute(Object... params) {
        switch (this.status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            case PENDING:
            default:
                this.status = TaskStatus.RUNNING;
                this.callable.params = params;
                executor.execute(this.future);
                return this;
        }
    }

    public final boolean cancel() {
        return this.future.cancel(true);
    }
}
