/*
 * Reads and writes text settings by key in the private "welvaren_config" preferences file; read
 * gives null for a key never saved.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings, as text by key.
 */
public class ConfigStore {
	private final SharedPreferences prefs;

	public ConfigStore(Context context) {
		prefs = context.getSharedPreferences("welvaren_config", Context.MODE_PRIVATE);
	}

	public String read(Context context, String key) {
		return prefs.getString(key, null);
	}

	public void save(Context context, String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
