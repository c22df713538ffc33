/* Stand-in for the FN platform SDK's exit dialog callback (stubs/, see README). */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
	void onExit();

	void onCancel();
}
