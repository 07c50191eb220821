/*
 * AsyncTask that runs a Job on a background thread and reports to a Callback on the UI thread:
 * onStart before, then either onResult or onError, after which it removes its key from the owning
 * TaskRunner's map. A FrameworkException from the job is held in error between the two threads
 * instead of being thrown.
 */
package com.rentedor.framework.task;

import android.os.AsyncTask;

import com.rentedor.framework.exception.FrameworkException;

/**
 * 请求任务的内部类
 * 
 * @callback 任务执行后的回调
 * @job 任务执行的操作逻辑
 * 
 */
final class CallbackTask extends AsyncTask {

	final TaskRunner owner;
	private final Callback callback;
	private final Job job;
	private final String key;
	private FrameworkException error = null;

	CallbackTask(TaskRunner runner, Callback callback, Job job, String key) {
		super();
		this.owner = runner;
		this.callback = callback;
		this.job = job;
		this.key = key;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		Object result = null;
		try {
			result = job.run(args);
		} catch (final FrameworkException ex) {
			error = ex;
		}
		return result;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (error == null) {
			callback.onResult(result);
		} else {
			callback.onError(error);
			error = null;
		}
		owner.tasks.remove(key);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		callback.onStart();
	}

}
