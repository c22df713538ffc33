/* Stand-in for the FN platform SDK's result callback (stubs/, see README). */
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {
	void onCallback(int code, String msg, SsjjFNParams params);
}
