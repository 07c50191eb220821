package com.rentedor.framework.exception;

/**
 * 根据需求定义的网络读取服务器返回数据时的异常类
 */
public final class ApiException extends CodedException {

	/**
	 * 继承CodedException的方法
	 */
	public ApiException() {
		super();
	}

	/**
	 * 构造方法，传入错误码
	 * @param code 错误码
	 */
	public ApiException(String code) {
		// Uses the no-argument super constructor, so the code is set and the message stays null.
		this.code = code;
	}

	/**
	 * 构造方法，传入错误码和错误的信息
	 * @param code    错误码
	 * @param message 错误信息
	 */
	public ApiException(String code, String message) {
		super(code, message);
	}
	
}
