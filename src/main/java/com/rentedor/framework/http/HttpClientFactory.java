/*
 * Builds a pooled Apache HttpClient with the given connect and read timeouts, socket buffer size
 * and UTF-8 content charset. Plain http uses port 80 and https uses port 443 through a
 * SystemTrustSocketFactory. Routes follow the JVM default ProxySelector. Pass the client to close
 * when done, which shuts down its connection manager.
 */
package com.rentedor.framework.http;

import java.net.ProxySelector;
import java.security.KeyStore;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 创建HttpClient的工厂，https由SystemTrustSocketFactory处理，代理按系统的代理设置
 */
final class HttpClientFactory {

	/**
	 * @param connectionTimeout 连接超时(毫秒)
	 * @param soTimeout 读取超时(毫秒)
	 * @param socketBufferSize 读取缓冲大小
	 */
	static DefaultHttpClient createDefaultGetClient(int connectionTimeout, int soTimeout, int socketBufferSize) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, soTimeout);
		HttpConnectionParams.setSocketBufferSize(params, socketBufferSize);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		try {
			// An empty keystore of the default type is created and handed to the socket factory.
			// Any failure here becomes an IllegalStateException, so a client is never returned
			// without the https scheme.
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			registry.register(new Scheme("https", 443, new SystemTrustSocketFactory(trustStore)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// The pooling manager and the route planner share one registry, so both schemes are
		// available to every request made through this client.
		DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager(registry), params);
		client.setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
		return client;
	}

	static void close(DefaultHttpClient client) {
		// Shutting down the manager closes all pooled connections, and the client cannot be used
		// afterwards.
		client.getConnectionManager().shutdown();
	}
}
