/*
 * Starts VK sign-in with the "email" scope through one lazily created instance, and reports a
 * failure to WelvarenSDK with "VK" and the static loginType when VKSdk then says no one is logged
 * in.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.vk.sdk.VKSdk;
import com.welvaren.sdk.WelvarenSDK;

/**
 * VK sign-in; loginType tells which control started it.
 */
public class VkLoginHelper {
	public static int loginType;
	private static VkLoginHelper instance;

	public static VkLoginHelper getInstance() {
		if (instance == null) {
			instance = new VkLoginHelper();
		}
		return instance;
	}

	public void login(Activity activity) {
		VKSdk.login(activity, "email");
		if (!VKSdk.isLoggedIn()) {
			WelvarenSDK.signInFailed(activity, "VK", loginType);
		}
	}
}
