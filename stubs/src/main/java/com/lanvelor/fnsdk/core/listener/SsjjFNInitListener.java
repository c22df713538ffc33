/* Stand-in for the FN platform SDK's init callback (stubs/, see README). */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNInitListener {
	void onSucceed();

	void onFailed(String msg);
}
