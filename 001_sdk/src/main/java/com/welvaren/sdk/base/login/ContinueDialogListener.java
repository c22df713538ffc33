package com.welvaren.sdk.base.login;

/**
 * Handlers of the dialog shown when the login dialog is closed.
 */
interface ContinueDialogListener {
	void onClickContinue();

	void onClickFBSubmit();
}
