/*
 * Sends GET and POST requests over HttpURLConnection and returns the status code as a string plus
 * the body text in an HttpResult. Both methods check for a network first, share buildQuery to
 * encode the parameters, install a process-wide TLS socket factory for https URLs, read the body
 * from the error stream for statuses of 400 and above, and map failures to CodedException
 * subtypes. GET adds the query to the URL and does not follow redirects; POST writes it as a form
 * body and follows them.
 */
package com.rentedor.framework.http;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.NoNetworkException;
import com.rentedor.framework.exception.RequestTimeoutException;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 网络请求的工具类
 */
public final class HttpUtils {

	/**
	 * HTTP请求Get请求时的URL加参数的访问方式
	 * @param url 请求的url，不带参数
	 * @param params 请求的参数，格式为HashMap
	 * @return 返回实现HttpResult接口的实例
	 */
	public static HttpResult get(String url, HashMap params) throws CodedException {
		if (SystemUtil.isNetworkAvailable() == false) {
			throw new NoNetworkException();
		}
		// A '?' is always added, so an empty map gives a URL ending in '?'.
		url = url + "?" + buildQuery(params);
		
		StringBuffer buffer = new StringBuffer();
		try {
			URL getUrl = new URL(url);
			HttpURLConnection connection = null;

			// Only https URLs get the system trust factory; any other protocol is cast straight to
			// HttpURLConnection, so a URL whose connection is of another type fails with
			// ClassCastException.
			if ("https".equals(getUrl.getProtocol().toLowerCase())) {
				// Replaces the default SSLSocketFactory for every HttpsURLConnection in the
				// process, on every https call; it runs before openConnection so the new
				// connection picks it up.
				systemTrustSsl();
				
				HttpsURLConnection https = (HttpsURLConnection) getUrl.openConnection();
				https.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
				connection = https;
			} else {
				connection = (HttpURLConnection) getUrl.openConnection();
			}

			// 1000 * 20 ms gives 20 s limits for connect and read; exceeding them surfaces as
			// SocketTimeoutException, caught below as RequestTimeoutException.
			connection.setConnectTimeout(1000 * 20);
			connection.setUseCaches(false);
			// Redirects are not followed here, so a 3xx status and its body are returned as the
			// result.
			connection.setInstanceFollowRedirects(false);
			connection.setReadTimeout(1000 * 20);

			int response = connection.getResponseCode();

			BufferedInputStream bis = null;
			// Statuses below 400 read the input stream; 400 and above read the error stream.
			if (response < HttpURLConnection.HTTP_BAD_REQUEST) {
				bis = new BufferedInputStream(connection.getInputStream());
			} else {
				bis = new BufferedInputStream(connection.getErrorStream());
			}

			// Bytes are collected before decoding so a multi-byte character split across two reads
			// is decoded whole.
			byte[] bytes = new byte[4096];
			int bytesRead = 0;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			while (true) {
				bytesRead = bis.read(bytes);
				if (bytesRead == -1) {
					break;
				}

				// Chunks are collected and decoded once with the platform's default charset.
				raw.write(bytes, 0, bytesRead);
			}
			buffer.append(raw.toString());

			bis.close();
			connection.disconnect();
			
			// The status travels as a string, e.g. 404 becomes "404", with the error-stream text
			// as body.
			return new HttpResult(String.valueOf(response), buffer.toString());
		} catch (MalformedURLException ex) {
			throw new CodedException(ex);
		} catch (ConnectTimeoutException e) {
			throw new RequestTimeoutException(e.getMessage(), e);
		} catch (SocketTimeoutException e) {
			throw new RequestTimeoutException(e.getMessage());
		} catch (IOException ex) {
			throw new CodedException(ex);
		}
	}

	/**
	 * Joins the entries as key=value pairs separated by '&', each part URL-encoded as UTF-8, in
	 * HashMap iteration order; e.g. {q="a b"} gives q=a+b. A null value becomes an empty string
	 * and is logged; an empty map gives an empty string.
	 */
	private static String buildQuery(HashMap params) throws CodedException {
		StringBuffer buffer = new StringBuffer();
		Set<Map.Entry> set = params.entrySet();
		boolean first = true;

		for (Iterator iter = set.iterator(); iter.hasNext();) {
			
			if (first == false) {
				buffer.append("&");
			} else {
				first = false;
			}
			
			Map.Entry entry = (Map.Entry) iter.next();
			try {
				buffer.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));

				String value = (String) entry.getValue();
				if (value == null) {
					value = "";
					Logger.warn("Key - value is null ------" + (String) entry.getKey());
				}
				buffer.append("=").append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException ex) {
				throw new CodedException(ex);
			}
		}

		return buffer.toString();
	}
	
	/**
	 * 为Https请求设置默认的SSLSocketFactory，由SystemTrustManager校验服务器证书
	 */
	private static void systemTrustSsl() {
		// SystemTrustManager checks server chains against the platform's default trust store.
		TrustManager[] systemTrustManager = new TrustManager[] { new SystemTrustManager() };
		try {
			// Any failure building the context is printed and ignored, leaving the previous
			// default factory in place.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, systemTrustManager, new SecureRandom());
			
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * HTTP请求POST请求
	 * @param url - 请求的url
	 * @param params - 请求的参数，格式为HashMap
	 * @return 返回实现HttpResult接口的实例 {@link com.rentedor.framework.http.HttpResult .HttpResult }
	 * @throws FrameworkException
	 */
	public static HttpResult post(String url, HashMap params) throws CodedException {
		if (SystemUtil.isNetworkAvailable() == false) {
			throw new NoNetworkException();
		}
		
		StringBuffer buffer = new StringBuffer();
		try {
			URL getUrl = new URL(url);
			HttpURLConnection connection = null;

			if ("https".equals(getUrl.getProtocol().toLowerCase())) {
				systemTrustSsl();
				
				HttpsURLConnection https = (HttpsURLConnection) getUrl.openConnection();
				https.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
				connection = https;
			} else {
				connection = (HttpURLConnection) getUrl.openConnection();
			}

			connection.setConnectTimeout(1000 * 20);
			connection.setReadTimeout(1000 * 20);
			connection.setDoOutput(true); //设置此方法,允许向服务器输出内容
			connection.setDoInput(true);
			connection.setRequestMethod("POST");// post方式不能使用缓存
			connection.setUseCaches(false);
			// Unlike get, redirects are followed here.
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// All request settings above must come before connect, which opens the connection with
			// them.
			connection.connect();
			
			
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			// writeBytes keeps only the low byte of each char, which holds for buildQuery's output
			// since URL-encoding leaves only ASCII characters.
			out.writeBytes(buildQuery(params));
			out.flush(); 
			out.close();
			
			int response = connection.getResponseCode();
			
			BufferedInputStream bis = null;
			if (response < HttpURLConnection.HTTP_BAD_REQUEST) {
				bis = new BufferedInputStream(connection.getInputStream());
			} else {
				bis = new BufferedInputStream(connection.getErrorStream());
			}

			byte[] bytes = new byte[4096];
			int bytesRead = 0;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			while (true) {
				bytesRead = bis.read(bytes);
				if (bytesRead == -1) {
					break;
				}

				raw.write(bytes, 0, bytesRead);
			}
			buffer.append(raw.toString());

			bis.close();
			connection.disconnect();
			
			return new HttpResult(String.valueOf(response), buffer.toString());
		} catch (MalformedURLException ex) {
			throw new CodedException(ex);
		} catch (ConnectTimeoutException e) {
			throw new RequestTimeoutException(e.getMessage(), e);
		} catch (SocketTimeoutException e) {
			throw new RequestTimeoutException(e.getMessage());
		} catch (IOException ex) {
			throw new CodedException(ex);
		}
	}
	
}
