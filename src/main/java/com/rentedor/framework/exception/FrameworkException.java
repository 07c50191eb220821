/*
 * Common checked base for the framework's exceptions; the four constructors mirror Exception's and
 * pass message and cause through unchanged, so callers can catch one type.
 */
package com.rentedor.framework.exception;

/**
 * 根据需求定义的框架异常类，区别于系统API的异常处理类
 */
public class FrameworkException extends Exception {
	
	/**
	 * 继承原Exception的方法
	 */
	public FrameworkException() {
		super();
	}
	
	/**
	 * 继承原Exception的方法
	 */
	public FrameworkException(Exception ex) {
		super(ex);
	}
	
	/**
	 * 继承原Exception的方法
	 */
	public FrameworkException(String message) {
		super(message);
	}
	
	/**
	 * 继承原Exception的方法
	 */
	public FrameworkException(String message, Exception cause) {
		super(message, cause);
	}

}
