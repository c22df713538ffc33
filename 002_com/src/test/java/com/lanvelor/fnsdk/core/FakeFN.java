package com.lanvelor.fnsdk.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-side answers for the FN stand-in: records every invoke (name and request) and answers
 * it with the code, message and params a test sets.
 */
public class FakeFN {
	static final List<String> names = new ArrayList<String>();
	static final List<SsjjFNParams> requests = new ArrayList<SsjjFNParams>();
	static int code;
	static String msg;
	static SsjjFNParams answer;

	public static void answer(int answerCode, String answerMsg, SsjjFNParams answerParams) {
		code = answerCode;
		msg = answerMsg;
		answer = answerParams;
		names.clear();
		requests.clear();
		SsjjFNSDK.instance = new SsjjFNSDK() {
			@Override
			public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
				record(func, params, listener);
			}
		};
		SsjjFNSpecial.instance = new SsjjFNSpecial() {
			@Override
			public void invoke(Activity activity, String api, SsjjFNParams params, SsjjFNListener listener) {
				record(api, params, listener);
			}
		};
	}

	public static SsjjFNParams params(String... keyValues) {
		SsjjFNParams params = new SsjjFNParams();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	public static void use(SsjjFNSDK sdk) {
		SsjjFNSDK.instance = sdk;
	}

	public static void reset() {
		SsjjFNSDK.instance = new SsjjFNSDK();
		SsjjFNSpecial.instance = new SsjjFNSpecial();
	}

	static void record(String name, SsjjFNParams params, SsjjFNListener listener) {
		names.add(name);
		requests.add(params);
		if (listener != null) {
			listener.onCallback(code, msg, answer);
		}
	}

	/** Names of the requests made since the answer was set, in order. */
	public static List<String> names() {
		return new ArrayList<String>(names);
	}

	/** The last request made under this name, or null. */
	public static SsjjFNParams request(String name) {
		int i = names.lastIndexOf(name);
		return i < 0 ? null : requests.get(i);
	}
}
