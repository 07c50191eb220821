package com.rentedor.framework.task;

/**
 * 异步任务执行结束后的回调类
 * 
 */
public abstract class SimpleCallback implements Callback {

	/**
	 * 异步任务(AsyncTask)开始执行前的调用
	 */
	public void onStart() {}

}
