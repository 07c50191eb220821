/*
 * Application exception that wraps any Exception as the cause of a FrameworkException.
 */
package com.rentedor.framework.exception;

/**
 * 根据需求定义的应用异常类，用于本地数据的保存等操作
 */
public final class AppException extends FrameworkException {

	/**
	 * 继承原Exception的方法
	 */
	public AppException(Exception ex) {
		super(ex);
	}

}
