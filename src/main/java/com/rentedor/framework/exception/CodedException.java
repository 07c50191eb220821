package com.rentedor.framework.exception;

/**
 * 根据需求定义的通用异常处理的类，提供将异常码返回
 */
public class CodedException extends FrameworkException {

	/**
	 * Null unless a code-taking constructor sets it; subclasses assign it directly.
	 */
	protected String code = null;

	/**
	 * 继承原FrameworkException的方法
	 */
	public CodedException() {
		super();
	}

	/**
	 * 继承原FrameworkException的方法
	 */
	public CodedException(Exception ex) {
		super(ex);
	}

	/**
	 * 构造方法，传入错误码
	 * @param code 错误码
	 */
	public CodedException(String code) {
		// Only the code is set; the message and cause stay null.
		this.code = code;
	}

	/**
	 * 继承原FrameworkException的方法
	 */
	public CodedException(String message, Exception cause) {
		super(message, cause);
	}

	/**
	 * 构造方法，传入错误码和错误的信息
	 * @param code    错误码
	 * @param message 错误信息
	 */
	public CodedException(String code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * 返回错误码
	 * @return code 错误码
	 */
	public final String getCode() {
		return code;
	}
	
}
