/*
 * GET client that builds its connections by passing 20000 for each of the three HttpClientFactory
 * arguments.
 */
package com.rentedor.framework.http;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP请求的GET事件类
 */
public final class DefaultHttpGetClient extends HttpGetClient {

	protected final DefaultHttpClient createClient() {
		return HttpClientFactory.createDefaultGetClient(20000, 20000, 20000);
	}
}
