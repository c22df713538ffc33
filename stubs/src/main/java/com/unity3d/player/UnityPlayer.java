/*
 * Stand-in for the Unity engine's UnityPlayer (stubs/, see README). It holds the running
 * activity and writes every message sent to a Unity object to Android's log under the tag
 * "UnitySendMessage", as "object.method: message", where the example and the tests read it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("UnitySendMessage", object + "." + method + ": " + message);
	}
}
