/* Stand-in for the FN platform SDK's share result callback (stubs/, see README). */
package com.lanvelor.fnsdk.core.share;

public interface FNShareListener {
	void onSucceed(FNShareItem item);

	void onFail(FNShareItem item, String message);

	void onCancel(FNShareItem item);
}
