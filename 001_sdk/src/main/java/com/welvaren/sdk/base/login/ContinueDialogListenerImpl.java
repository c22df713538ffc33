/*
 * Handles the continue dialog's two buttons. Continuing reports a cancel to the dialog listener,
 * if one is set, and closes the dialog. The Facebook button signs out and restarts Facebook
 * sign-in with type 7.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.sdk.WelvarenSDK;

class ContinueDialogListenerImpl implements ContinueDialogListener {
	ContinueDialogListenerImpl(LoginManager lm) {
		loginManager = lm;
	}

	@Override
	public void onClickContinue() {
		if (loginManager.dialogListener != null)
			loginManager.dialogListener.onCancel();
		loginManager.dismissDialog();
	}

	@Override
	public void onClickFBSubmit() {
		LoginManager.facebookLoginType = 7;
		WelvarenSDK.getInstance().facebookLogout();
		WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context, LoginManager.facebookLoginType);

	}

	final LoginManager loginManager;
}
