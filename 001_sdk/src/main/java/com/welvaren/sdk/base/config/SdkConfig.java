package com.welvaren.sdk.base.config;

import android.content.Context;

/**
 * The SDK's settings for the running game; serverId is the game server the player is on.
 */
public class SdkConfig {
	private static SdkConfig instance;
	public String serverId = "";

	public static SdkConfig getInstance(Context context) {
		if (instance == null) {
			instance = new SdkConfig();
		}
		return instance;
	}
}
