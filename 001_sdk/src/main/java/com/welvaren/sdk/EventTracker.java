/*
 * Writes each tracking event as one info line in the log, under the tag EventTracker, with its
 * fields separated by spaces.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Writes the SDK's tracking events to the log.
 */
public class EventTracker {

	public static void track(Context context, String id, String name, String value) {
		Log.i("EventTracker", id + " " + name + " " + value);
	}

	/**
	 * Makes the same line as track, with " !" added at the end when important is true.
	 */
	public static void trackEvent(Context context, String id, String name, String value, boolean important) {
		Log.i("EventTracker", id + " " + name + " " + value + (important ? " !" : ""));
	}
}
