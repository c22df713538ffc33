/*
 * Stand-in for the FN platform SDK's parameter bag (stubs/, see README): a plain map of named
 * values, in the order they were added.
 */
package com.lanvelor.fnsdk.core;

import java.util.LinkedHashMap;

public class SsjjFNParams {
	final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void putObj(String key, Object value) {
		values.put(key, value);
	}

	public Object getObj(String key) {
		return values.get(key);
	}

	public String get(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	public String get(String key, String defaultValue) {
		String value = get(key);
		return value == null ? defaultValue : value;
	}

	public int get(String key, int defaultValue) {
		try {
			return Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
