/* Stand-in for the FN platform SDK's share dialog callback (stubs/, see README). */
package com.lanvelor.fnsdk.core.share;

public interface FNShareDialogListener {
	void onShowSucc(FNShareItem item);

	void onShowFail(FNShareItem item, String message);

	void onClickShareTo(String shareTo, FNShareItem item);

	void onCancel(FNShareItem item);
}
