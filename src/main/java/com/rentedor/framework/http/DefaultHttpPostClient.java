/*
 * POST client that builds its connections with the same factory call and three 20000 arguments as
 * the GET clients.
 */
package com.rentedor.framework.http;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP请求的Post事件类
 */
public final class DefaultHttpPostClient extends HttpPostClient {
	
	/**
	 * 实现创建CLient所需的参数,设定通用默认参数
	 */
	protected final DefaultHttpClient createClient() {
		return HttpClientFactory.createDefaultGetClient(20000, 20000, 20000);
	}
}
