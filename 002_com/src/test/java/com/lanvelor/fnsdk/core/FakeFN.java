/*
 * Lets tests swap the SDK singletons for recording versions and choose how they answer. answer
 * stores one code, message and params, clears every record and installs anonymous SsjjFNSDK and
 * SsjjFNSpecial subclasses. Each invoke goes through record, which logs the request and at once
 * calls its listener back with the stored answer. The other SDK methods are logged through call as
 * text such as "logRoleLevel(r1,31)", while pay only keeps the product and picks its listener
 * method from the code. reset puts plain instances back but leaves the lists as they are.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-side answers for the FN stand-in: records every request the project makes (invoke by
 * name with its params, the other calls as "name(args)") and answers each invoke, pay and exit
 * dialog with what the test sets. Pay answers 0 paid, 1 cancelled, else failed.
 */
public class FakeFN {
	/**
	 * These are parallel lists: index i of names, requests and listeners describes the same
	 * request.
	 */
	static final List<String> names = new ArrayList<String>();
	static final List<SsjjFNParams> requests = new ArrayList<SsjjFNParams>();
	static final List<SsjjFNListener> listeners = new ArrayList<SsjjFNListener>();
	/**
	 * This answer goes to every listener and is also used by pay; only answer sets it.
	 */
	static int code;
	static String msg;
	static SsjjFNParams answer;
	public static SsjjFNProduct product;

	public static void answer(int answerCode, String answerMsg, SsjjFNParams answerParams) {
		code = answerCode;
		msg = answerMsg;
		answer = answerParams;
		names.clear();
		requests.clear();
		listeners.clear();
		SsjjFNSDK.instance = new SsjjFNSDK() {
			@Override
			public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
				record(func, params, listener);
			}

			@Override
			public void pay(Activity activity, SsjjFNProduct paid, SsjjFNPayListener listener) {
				// pay is not recorded in names; the product is kept so the test can inspect it.
				product = paid;
				if (code == 0) {
					listener.onSucceed();
				} else if (code == 1) {
					listener.onCancel();
				} else {
					listener.onFailed(msg);
				}
			}

			@Override
			public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
				call("showPlatformExitDialog");
				// Exits right after recording, so the caller's exit path runs within the same
				// call.
				listener.onExit();
			}

			@Override
			public void onDestroy() {
				call("onDestroy");
			}

			@Override
			public void release() {
				call("release");
			}

			@Override
			public void logLoginFinish(String uid) {
				call("logLoginFinish", uid);
			}

			@Override
			public void logSelectServer(String roleLevel, String userName, String serverId) {
				call("logSelectServer", roleLevel, userName, serverId);
			}

			@Override
			public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
				call("logCreateRole", roleId, roleName, serverId, serverName);
			}

			@Override
			public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
				call("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
			}

			@Override
			public void logRoleLevel(String roleLevel, String serverId) {
				call("logRoleLevel", roleLevel, serverId);
			}

			@Override
			public void showFloatBar(Activity activity) {
				call("showFloatBar");
			}

			@Override
			public void hideFloatBar(Activity activity) {
				call("hideFloatBar");
			}

			@Override
			public void showBBS(Activity activity) {
				call("showBBS");
			}

			@Override
			public void showGameCenter(Activity activity) {
				call("showGameCenter");
			}

			@Override
			public void showUserCenter(Activity activity) {
				call("showUserCenter");
			}

			@Override
			public void setOauthData(Activity activity, String data) {
				call("setOauthData", data);
			}
		};
		SsjjFNSpecial.instance = new SsjjFNSpecial() {
			@Override
			public void invoke(Activity activity, String api, SsjjFNParams params, SsjjFNListener listener) {
				record(api, params, listener);
			}
		};
	}

	/**
	 * Expects key, value pairs; an odd count throws when the last key has no value.
	 */
	public static SsjjFNParams params(String... keyValues) {
		SsjjFNParams params = new SsjjFNParams();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	public static void reset() {
		SsjjFNSDK.instance = new SsjjFNSDK();
		SsjjFNSpecial.instance = new SsjjFNSpecial();
	}

	/**
	 * No args gives "name()" and two give "name(a,b)"; such entries have null params and a null
	 * listener.
	 */
	static void call(String name, String... args) {
		StringBuilder text = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			text.append(i > 0 ? "," : "").append(args[i]);
		}
		record(text.append(')').toString(), null, null);
	}

	static void record(String name, SsjjFNParams params, SsjjFNListener listener) {
		names.add(name);
		requests.add(params);
		listeners.add(listener);
		if (listener != null) {
			// The callback runs synchronously, before invoke returns to the project.
			listener.onCallback(code, msg, answer);
		}
	}

	/** What the project asked for since the answer was set, in order. */
	public static List<String> names() {
		// Returns a copy, so later requests do not change a list the test is holding.
		return new ArrayList<String>(names);
	}

	/** The params of the last request under this name, or null. */
	public static SsjjFNParams request(String name) {
		// Picks the latest of repeated names; it also returns null when that request had no
		// params.
		int i = names.lastIndexOf(name);
		return i < 0 ? null : requests.get(i);
	}

	/** The listener the last request under this name was given, to answer it again later. */
	public static SsjjFNListener listener(String name) {
		// The name must have been recorded, since lastIndexOf gives -1 otherwise and get(-1)
		// throws.
		return listeners.get(names.lastIndexOf(name));
	}
}
