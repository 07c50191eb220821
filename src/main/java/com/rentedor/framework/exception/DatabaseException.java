/*
 * Checked exception for local database failures, kept apart from the network exceptions; each
 * constructor passes its arguments straight to FrameworkException.
 */
package com.rentedor.framework.exception;

/**
 * 根据需求定义的数据库异常类，用于区别本地数据库操作和网络读取的异常处理
 */
public final class DatabaseException extends FrameworkException {

	/**
	 * 继承原Exception的方法
	 */
	public DatabaseException() {
		super();
	}

	/**
	 * 继承原Exception的方法
	 */
	public DatabaseException(Exception ex) {
		super(ex);
	}

	/**
	 * 继承原Exception的方法
	 */
	public DatabaseException(String message) {
		super(message);
	}

	/**
	 * 继承原Exception的方法
	 */
	public DatabaseException(String message, Exception cause) {
		super(message, cause);
	}
	
}
