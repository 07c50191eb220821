/*
 * Immutable pair of an HTTP status code, kept as a String, and the response body.
 */
package com.rentedor.framework.http;

/**
 * HTTP请求的结果：状态码及返回的内容，状态码为"200"时为成功
 */
public final class HttpResult {

	private final String statusCode;

	private final String body;

	public HttpResult(String statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getBody() {
		return body;
	}

	/**
	 * Only exactly "200" counts as success, so "201" or a null code gives false.
	 */
	public boolean isSuccess() {
		return "200".equals(statusCode);
	}
}
