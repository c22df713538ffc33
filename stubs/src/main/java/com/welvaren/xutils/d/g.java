/*
 * Stand-in for the HTTP library's request parameters (stubs/, see README): b adds a body
 * parameter, d a query-string parameter; a GET request sends both in the query string.
 */
package com.welvaren.xutils.d;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class g {
	private final List<String[]> body = new ArrayList<String[]>();
	private final List<String[]> query = new ArrayList<String[]>();

	public void b(String name, String value) {
		body.add(new String[] { name, value });
	}

	public void d(String name, String value) {
		query.add(new String[] { name, value });
	}

	public String query(boolean withBody) {
		List<String[]> all = new ArrayList<String[]>(query);
		if (withBody) {
			all.addAll(body);
		}
		return encode(all);
	}

	public String body() {
		return encode(body);
	}

	private static String encode(List<String[]> pairs) {
		StringBuilder text = new StringBuilder();
		try {
			for (String[] pair : pairs) {
				text.append(text.length() > 0 ? "&" : "").append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return text.toString();
	}
}
