/*
 * Stand-in for the FN platform SDK's FNInfo (stubs/, see README). The platform values are
 * settings: the system property "fn.<name>" (fn.pid, fn.ptag, fn.gid, fn.channel, fn.cid),
 * with plain defaults. The device values are read from the device. Every request the stand-in
 * receives is written to Android's log under the tag "FN", where the example reads it.
 */
package com.lanvelor.fnsdk.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Arrays;

public class FNInfo {

	public static String getValue(String name) {
		return System.getProperty("fn." + name, "1");
	}

	public static String getFNPid() {
		return getValue("pid");
	}

	public static String getRawFNPid() {
		return getValue("pid");
	}

	public static String getFNPTag() {
		return System.getProperty("fn.ptag", "fn");
	}

	public static String getRawFNPTag() {
		return getFNPTag();
	}

	public static String getSYChannel() {
		return getValue("channel");
	}

	public static String getFNChannel() {
		return getValue("channel");
	}

	public static String getFNGid() {
		return getValue("gid");
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getDeviceType() {
		return Build.DEVICE;
	}

	/** True when the comma-separated list in the system property names the function. */
	static boolean isListed(String property, String name) {
		return Arrays.asList(System.getProperty(property, "").split(",")).contains(name);
	}

	/** Writes a request to Android's log under the tag "FN", as "name value value ...". */
	public static void received(String request, Object... values) {
		StringBuilder line = new StringBuilder(request);
		for (Object value : values) {
			line.append(' ').append(value);
		}
		Log.i("FN", line.toString());
	}
}
