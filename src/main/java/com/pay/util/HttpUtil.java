/*
 * Sends one form POST to the gateway address in PayConfig and copies the whole reply into an
 * in-memory Apache HttpResponse. The caller can then read the status, message, content type and
 * body after the connection is closed.
 */
package com.pay.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class HttpUtil {

	/**
	 * Posts the parameters as a form to the payment gateway and returns its reply, body and
	 * content type included.
	 */
	public static HttpResponse request(Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
			// Keys and values are UTF-8 URL-encoded in map order, and a null value leaves an empty
			// field: {a=x y, b=null} becomes a=x+y&b=.
			if (entry.getValue() != null) {
				body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(PayConfig.gatewayUrl).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}

		int code = connection.getResponseCode();
		String message = connection.getResponseMessage();
		String contentType = connection.getContentType();
		// For status 400 and up the body comes from the error stream, since the input stream
		// throws there; a null stream leaves the body empty.
		InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		if (in != null) {
			try (in) {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					content.write(buffer, 0, len);
				}
			}
		}
		connection.disconnect();

		// The status line always says HTTP/1.1, whatever version the server used.
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				HttpVersion.HTTP_1_1, code, message));
		ByteArrayEntity entity = new ByteArrayEntity(content.toByteArray());
		entity.setContentType(contentType);
		response.setEntity(entity);
		return response;
	}
}
