/* Stand-in for the FN platform SDK's pay callback (stubs/, see README). */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {
	void onSucceed();

	void onFailed(String errMsg);

	void onCancel();
}
