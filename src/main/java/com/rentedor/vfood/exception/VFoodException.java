/*
 * CodedException subclass holding a private errorCode that the no-argument constructor leaves at
 * -1.
 */
package com.rentedor.vfood.exception;

import com.rentedor.framework.exception.CodedException;

/**
 * @Description:自定义异常
 */
public final class VFoodException extends CodedException {

	private int errorCode = -1;

	public VFoodException() {
	}

	// 带参数的构造方法使用固定的错误码
	public VFoodException(byte errorType) {
		this.errorCode = -50014;
	}

}
