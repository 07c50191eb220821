/*
 * Runs submitted tasks one at a time, in submission order, on a single daemon thread named "Push
 * Task". The unbounded queue holds waiting tasks, and allowCoreThreadTimeOut lets that thread exit
 * after sixty idle seconds and be recreated by the next submit.
 */
package com.rentedor.vfood.push;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 推送任务执行器：任务在一个后台线程上依次执行，空闲一分钟后线程退出
 */
public class TaskSubmitter {

	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), runnable -> {
				Thread thread = new Thread(runnable, "Push Task");
				thread.setDaemon(true);
				return thread;
			});

	public TaskSubmitter() {
		executor.allowCoreThreadTimeOut(true);
	}

	public Future submit(Runnable task) {
		return executor.submit(task);
	}
}
