/*
 * Blocking HTTP POST helper: setUrl stores the target, post sends a form body and keeps the whole
 * reply as one string that getResponse returns afterwards, all on the caller's thread.
 */
package com.rentedor.vfood.push;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpPostClient {
	private String	response;
	private URL	url;
	private String	post;
	private HttpURLConnection httpConnection;
	final PushConnection owner;

	HttpPostClient( PushConnection PushConnection) {

		owner = PushConnection;
	}

	public String getResponse() {
		return response;
	}

	public void setUrl(String url) {
		
			// Despite the parameter name, the value goes into the post field, which post() later
			// parses as the URL.
			post = url;
		
	}

	public void post(String params) {
		try {
			url = new URL(post);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestMethod("POST");
			httpConnection.setDoOutput(true);
			// String.getBytes() encodes the body with the platform default charset.
			httpConnection.getOutputStream().write(params.getBytes());
			httpConnection.getOutputStream().flush();
			httpConnection.getOutputStream().close();
			InputStream inputStream = httpConnection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			String line = "";
			StringBuilder builder = new StringBuilder();
			// Lines are joined without separators, so a multi-line reply comes back as one run-on
			// string.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			response = builder.toString();

		} catch (Exception e) {
			// Any failure, including an error status that makes getInputStream throw, leaves an
			// empty string rather than null, which ServerDomainTask relies on when splitting the
			// reply.
			response = "";
			e.printStackTrace();
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
	}
}
