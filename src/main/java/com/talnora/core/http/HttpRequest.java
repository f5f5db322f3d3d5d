/*
 * Sends one form-encoded POST and returns the response body as UTF-8 text, or an empty string on
 * any failure. The parameter map is encoded into the body and written first; the response is read
 * only after a 200 status, and every path ends by disconnecting.
 */
package com.talnora.core.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequest {

	/**
	 * Milliseconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 表单方式POST，返回响应内容；联网失败或状态码不是200时返回空字符串
	 */
	public static String post(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Keys and values are URL-encoded in UTF-8 and joined with '&' in the map's
				// iteration order, e.g. userId "u 1&2" and gameCode "g" give
				// userId=u+1%262&gameCode=g; a null value makes encode throw, which the catch
				// turns into an empty string.
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e("efun", "post " + url + " status " + conn.getResponseCode());
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			Log.e("efun", "post " + url + " failed: " + e);
			return "";
		} finally {
			// Runs on success, on a non-200 status and after an exception alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
