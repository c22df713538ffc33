/*
 * Builds URL-encoded query strings from request parameters, and checks whether the device has a
 * connected network, with an option to accept Wi-Fi only.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvaren.net.WelvarenParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetworkUtil {

	/**
	 * Keeps the map's insertion order, and a null value becomes empty; for example {a=1, b=null}
	 * gives "a=1&b=".
	 */
	public static String encodeParams(WelvarenParameters params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return query.toString();
	}

	public static boolean isNetworkAvailable(Context context, boolean wifiOnly) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If there is no ConnectivityManager or no active network, the result is false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// When wifiOnly is set, a connected network of any type other than Wi-Fi still returns
		// false.
		return info != null && info.isConnected() && (!wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
	}
}
