/*
 * Timeout exception for HTTP requests; the one-argument constructor reaches
 * CodedException(String), which keeps its text as the error code rather than the message.
 */
package com.rentedor.framework.exception;

/**
 * 根据需求定义的网络请求时超时的异常类
 */
public final class RequestTimeoutException extends CodedException {

	/**
	 * 继承CodedException的方法
	 */
	public RequestTimeoutException() {
		super();
	}

	/**
	 * 继承CodedException的方法
	 */
	public RequestTimeoutException(String message) {
		super(message);
	}

	/**
	 * 继承CodedException的方法
	 */
	public RequestTimeoutException(String message, Exception cause) {
		super(message, cause);
	}
	
}
