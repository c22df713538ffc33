/*
 * Writes each message to the Android log at info level under the tag.
 */
package com.welvaren.sdk.util.log;

import android.util.Log;

public class LogUtil {

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}
}
