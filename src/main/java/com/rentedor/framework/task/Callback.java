package com.rentedor.framework.task;

import com.rentedor.framework.exception.FrameworkException;

/**
 * 异步任务执行结束后的回调类
 *
 */
public interface Callback {

	/**
	 * 异步任务执行后成功的回调
	 * @param result 上一异步任务(AsyncTask)返回的数据
	 */
	void onResult(Object result);

	/**
	 * 异步任务执行后出错的处理
	 * @param error 上一异步任务(AsyncTask)执行时出现的异常
	 */
	void onError(FrameworkException error);

	/**
	 * 异步任务(AsyncTask)开始执行前的调用
	 */
	void onStart();

}
