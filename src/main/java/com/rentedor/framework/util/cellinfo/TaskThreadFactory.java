/*
 * Names each thread the pool creates "UserTask #n", counting from 1, so the second thread is
 * "UserTask #2"; AtomicInteger keeps the numbers unique when threads are created concurrently.
 */
package com.rentedor.framework.util.cellinfo;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * UserTask线程池的线程工厂，给线程编号命名
 */
final class TaskThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UserTask #" + count.getAndIncrement());
    }
}
