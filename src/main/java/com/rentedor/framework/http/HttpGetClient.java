/*
 * GET client that appends the parameters to the URL as a UTF-8 encoded query string and runs the
 * request through execute. The two get methods chain: the map form builds the full URL and calls
 * the plain form, which logs it and sends it.
 */
package com.rentedor.framework.http;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP请求的GET事件的基类，Get请求的基类
 * For Get
 */
public class HttpGetClient extends BaseHttpClient {

	/**
	 * 提供给子类实现,创建访问客户端,Httpclient
	 */
	protected DefaultHttpClient createClient() {
		return HttpClientFactory.createDefaultGetClient(20000, 20000, 20000);
	}
	
	/**
	 * HTTP请求GET请求时的URL，封装了HTTP头文件的处理
	 * @param url - 请求的url，不带参数
	 * @return 返回实现HttpResult接口的实例
	 */
	public final HttpResult get(String url) {
		Logger.debug("HttpGetURL = " + url);
		
		final HttpGet get = new HttpGet(url);
		return execute(get);
	}
	
	/**
	 * HTTP请求GET请求时的URL加参数的访问方式
	 * @param url 请求的url，不带参数
	 * @param params 请求的参数，格式为HashMap
	 * @return 返回实现HttpResult接口的实例
	 */
	public final HttpResult get(String url, HashMap params) throws CodedException {
		StringBuffer buffer = new StringBuffer();
		// The '?' is always appended, so an empty map yields the URL followed by a bare '?'.
		buffer.append(url).append("?");

		Set<Map.Entry> set = params.entrySet();
		boolean first = true;
		for (Iterator iter = set.iterator(); iter.hasNext();) {
			// The flag puts '&' before every pair except the first, e.g. {a=1, b=2} becomes
			// a=1&b=2, in whatever order the HashMap iterates.
			if (first == false) {
				buffer.append("&");
			} else {
				first = false;
			}
			
			Map.Entry entry = (Map.Entry) iter.next();
			try {
				buffer.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
				
				String value = (String) entry.getValue();
				// A null value is sent as an empty value, key=, and logged; keys and values must
				// be Strings or the casts fail.
				if (null == value) {
					value = "";
					Logger.warn("Key - value is null ------" + (String) entry.getKey());
				}
				
				buffer.append("=").append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException ex) {
				throw new CodedException(ex);
			}
		}
		
		return get(buffer.toString());
	}
	
}
