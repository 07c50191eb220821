package com.rentedor.framework.exception;

/**
 * 根据需求定义的网络异常类
 */
public final class NoNetworkException extends CodedException {
	
	// 继承CodedException的方法
	
}
