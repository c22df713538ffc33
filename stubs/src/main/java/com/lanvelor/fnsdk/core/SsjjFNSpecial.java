/*
 * Stand-in for the FN platform SDK's regional API entry (stubs/, see README). The APIs it
 * reports as supported are a setting: the comma-separated system property "fn.apis", empty by
 * default. Every request goes to the log (FNInfo.received) and is answered at once with -1, as
 * none is available here.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

public class SsjjFNSpecial {
	static SsjjFNSpecial instance = new SsjjFNSpecial();

	public static SsjjFNSpecial getInstance() {
		return instance;
	}

	public boolean isSurportApi(String api) {
		return FNInfo.isListed("fn.apis", api);
	}

	public void invoke(Activity activity, String api, SsjjFNParams params, SsjjFNListener listener) {
		FNInfo.received(api, params);
		if (listener != null) {
			listener.onCallback(-1, api + " is not available here", new SsjjFNParams());
		}
	}
}
