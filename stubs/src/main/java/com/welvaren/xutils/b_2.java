/*
 * Stand-in for the SDK's bundled HTTP library (stubs/, see README): a small working
 * replacement that sends the request with java.net on a background thread and calls back on
 * the main thread.
 */
package com.welvaren.xutils;

import android.os.Handler;
import android.os.Looper;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.b.c_2;
import com.welvaren.xutils.d.g;
import com.welvaren.xutils.d.i;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class b_2 {

	/** Sends the request and answers the callback on the main thread. */
	public void b(final c_2 method, final String url, final g params, final d callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final i response = new i();
					response.a = send(method, url, params == null ? new g() : params);
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(response);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(new b(e), String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
	}

	private static String send(c_2 method, String url, g params) throws Exception {
		String query = params.query(method == c_2.GET);
		String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		connection.setRequestMethod(method.name());
		if (method == c_2.POST) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(params.body().getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; in != null && (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		connection.disconnect();
		String body = bytes.toString("UTF-8");
		if (status >= 400) {
			throw new b(new Exception("HTTP " + status + ": " + body));
		}
		return body;
	}
}
