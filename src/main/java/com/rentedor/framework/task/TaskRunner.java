package com.rentedor.framework.task;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异步请求任务管理的类
 * 
 * @menthod {@link cancelAll}
 * 			{@link cancelByKey}
 * 			{@link cancelByCode}
 * 			{@link execute}
 * 
 */
public class TaskRunner {
	
	/**
	 * Maps each key string to the AsyncTask currently running under it, so there is at most one
	 * task per key.
	 */
	ConcurrentHashMap tasks = new ConcurrentHashMap();

	/**
	 * 取消所有请求任务
	 * */
	public final void cancelAll() {
		// Removing through the iterator works on a ConcurrentHashMap and leaves the map empty
		// afterwards.
		Iterator it = tasks.entrySet().iterator();
		while (it.hasNext()) {
			AsyncTask task = (AsyncTask) ((Map.Entry) it.next()).getValue();
			if (task != null) {
				task.cancel(true);
			}
			it.remove();
		}
	}

	/**
	 * 根据任务的执行码取消任务,执行码为int
	 * 
	 * @param code
	 *            任务执行的码
	 * */
	public final void cancelByCode(int code) {
		// Codes share the key space with string keys, so code 5 and key "5" name the same task.
		cancelByKey(String.valueOf(code));
	}

	/**
	 * 执行异步任务 {@link execute}
	 * 
	 * @param type
	 *            任务执行的类型
	 * @param callback
	 *            任务执行的回调类
	 * @param job
	 *            任务执行的请求任务类
	 * @param params
	 *            请求任务类执行时的参数
	 * */
	protected final void execute(int type, Callback callback, Job job, Object... params) {
		execute(String.valueOf(type), callback, job, params);
	}

	/**
	 * 根据任务的执行码取消任务,KEY为String
	 * 
	 * @param key
	 *            任务执行的码
	 * */
	public final void cancelByKey(String key) {
		// A key with no running task is ignored.
		if (tasks.containsKey(key)) {
			final AsyncTask task = (AsyncTask) tasks.get(key);
			task.cancel(true);
			tasks.remove(key);
		}
	}

	/**
	 * 执行异步任务的方法入口
	 * 
	 * @param key
	 *            任务执行的类型，KEY为String
	 * @param callback
	 *            任务执行的回调类
	 * @param job
	 *            任务执行的请求任务类
	 * @param params
	 *            请求任务类执行时的参数
	 * 
	 * */
	protected final void execute(String key, Callback callback, Job job, Object... params) {
		// With a null callback or key nothing runs and no callback fires.
		if (callback == null || key == null) {
			return;
		}

		final CallbackTask task = new CallbackTask(this, callback, job, key);
		// Cancelling before the put stops the earlier task under this key instead of leaving it
		// running untracked.
		cancelByKey(key); // 取消同类型的任务请求
		tasks.put(String.valueOf(key), task);
		task.execute(params);
	}

}
