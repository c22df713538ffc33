/*
 * Stand-in for the Facebook sign-in SDK's login manager (stubs/, see README): sign-in is not
 * available here, so no access token is ever set (AccessToken answers as not signed in).
 */
package com.facebook.login;

import android.app.Activity;

import java.util.Collection;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
	}

	public void logOut() {
	}
}
