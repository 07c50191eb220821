/*
 * Runs a prepared HTTP request through a client made by the subclass's createClient, and returns
 * an HttpResult with the status code as a string and the body text. No network, timeouts, parse
 * and I/O errors become CodedException subtypes, rethrown unchecked so execute declares none. Once
 * created, the client is closed through HttpClientFactory on every exit.
 */
package com.rentedor.framework.http;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.NoNetworkException;
import com.rentedor.framework.exception.RequestTimeoutException;
import com.rentedor.framework.util.SystemUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求的基类，定义了HTTP请求执行的操作，创建客户端由子类实现。
 */
abstract class BaseHttpClient {

	/**
	 * 执行HTTP请求的操作，封装了网络不通、请求超时及服务端返回的HTTP头文件
	 * @param req - UrlEncodedFormEntity格式的请求实例
	 * @return 返回实现HttpResult接口的实例
	 * @throws FrameworkException
	 */
	protected final HttpResult execute(HttpUriRequest req) {
		try {
			// Checked before any client is created, so with no network no connection is attempted.
			if (SystemUtil.isNetworkAvailable() == false) {
				throw new NoNetworkException();
			}

			DefaultHttpClient client = null;
			try {
				client = createClient();
				HttpResponse response = client.execute(req);
				
				// A response without an entity yields an empty body rather than null.
				String responseString = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity());
				int statusCode = response.getStatusLine().getStatusCode();
				
				return new HttpResult(String.valueOf(statusCode), responseString);
			} catch (ConnectTimeoutException e) {
				throw new RequestTimeoutException(e.getMessage(), e);
			} catch (SocketTimeoutException e) {
				// The timeout text goes to the one-argument constructor and so becomes the
				// exception's code.
				throw new RequestTimeoutException(e.getMessage());
			} catch (ParseException ex) {
				throw new CodedException(ex);
			} catch (IOException ex) {
				throw new CodedException(ex);
			} finally {
				if (client != null) {
					HttpClientFactory.close(client);
				}
			}
		} catch (Throwable t) {
			// Rethrows t itself, checked or not, without wrapping; the return type only lets this
			// line be written as a throw.
			throw BaseHttpClient.<RuntimeException>sneakyThrow(t);
		}
	}

	// 不经声明地将受检异常抛给调用者
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * 定义抽象方法，由子类实现创建访问客户端HttpClient
	 */
	protected abstract DefaultHttpClient createClient();
	
}
