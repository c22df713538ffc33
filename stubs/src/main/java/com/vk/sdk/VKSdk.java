/*
 * Stand-in for the VK sign-in SDK (stubs/, see README): sign-in is not available here, so it
 * always answers as not signed in.
 */
package com.vk.sdk;

import android.app.Activity;

public class VKSdk {
	public static void login(Activity activity, String... scope) {
	}

	public static void logout() {
	}

	public static boolean isLoggedIn() {
		return false;
	}
}
