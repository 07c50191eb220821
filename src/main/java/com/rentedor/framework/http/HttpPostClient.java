/*
 * POST client that turns a string map into a UTF-8 form entity and sends it through execute, or
 * sends a ready-made HttpPost unchanged. Both post methods end in the same execute call, so they
 * share its network check, exception mapping and client closing.
 */
package com.rentedor.framework.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络请求的Post事件类
 */
public class HttpPostClient extends BaseHttpClient {
	
	/**
	 * 提供给子类实现,创建访问客户端,Httpclient
	 */
	@Override
	protected DefaultHttpClient createClient() {
		return HttpClientFactory.createDefaultGetClient(20000, 20000, 20000);
	}
	
	/**
	 * 创建POST请求的实例
	 * @param url    - 请求的url
	 * @param params - 请求的参数，包含在UrlEncodedFormEntity实例中
	 * @return 返回一个HttpPost实例，下一步执行该请求的任务。
	 */
	private static HttpUriRequest buildPost(String url, HashMap params) {
		HttpPost post = new HttpPost(url);

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// The map is treated as String to String without checks, so keys or values of other types
		// fail with ClassCastException in the loop.
		Set<Map.Entry<String, String>> set = params.entrySet();
		
		for (Map.Entry<String, String> entry : set) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			// UTF-8 is always supported, so this path is not expected; the exception is rethrown
			// unchecked so buildPost needs no throws clause.
			throw new IllegalArgumentException(ex);
		}

		return post;
	}
	
	/**
	 * HTTP请求POST请求
	 * @param url - 请求的url
	 * @param params - 请求的参数，格式为HashMap
	 * @return 返回实现HttpResult接口的实例 {@link com.rentedor.framework.http.HttpResult .HttpResult }
	 * @throws FrameworkException
	 */
	public final HttpResult post(String url, HashMap params) {
		HttpUriRequest post = buildPost(url, params);
		return execute(post);
	}

	public final HttpResult post(HttpPost post) {
		return execute(post);
	}
	
}
