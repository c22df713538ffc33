/*
 * Holds the Facebook and Google sign-in calls in a lazily created singleton. The sign-in methods
 * check for an account after the call, and on failure go through signInFailed. signInFailed shows
 * a toast and calls the error method on LoginManager's single instance.
 */
package com.welvaren.sdk;

import android.app.Activity;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.util.MessageToaster;

import java.util.Arrays;

/**
 * Third-party sign-in (Google, Facebook). A sign-in that leaves no signed-in account is
 * reported to the login's listener with the login type as its code.
 */
public class WelvarenSDK {
	private static WelvarenSDK instance;

	public static WelvarenSDK getInstance() {
		if (instance == null) {
			instance = new WelvarenSDK();
		}
		return instance;
	}

	public void facebookLogout() {
		com.facebook.login.LoginManager.getInstance().logOut();
	}

	public void facebookSignIn(Activity activity, int loginType) {
		// The token check below runs as soon as this call returns, against whatever access token
		// is current at that moment.
		com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
		if (AccessToken.getCurrentAccessToken() == null) {
			signInFailed(activity, "Facebook", loginType);
		}
	}

	public void googleSignOut(Activity activity) {
		GoogleSignIn.signOut(activity);
	}

	public void googleSignInAccount(Activity activity) {
		// This acts only when there is no last account; when one exists, nothing is reported here.
		if (GoogleSignIn.getLastSignedInAccount(activity) == null) {
			signInFailed(activity, "Google", LoginManager.googleLoginType);
		}
	}

	/**
	 * Puts the provider name in front of the failure text, for example "Google" followed by the
	 * translated text. The caller's listener then gets loginType as its code.
	 */
	public static void signInFailed(Activity activity, String provider, int loginType) {
		MessageToaster.show(activity, provider + LocalizedText.translate("登入失敗"));
		LoginManager.getInstance().callWelvarenDialogListenerErrorMethod(loginType);
	}
}
