/*
 * Stand-in for Google sign-in (stubs/, see README): sign-in is not available here, so there is
 * never a signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return null;
	}

	public static void signOut(Context context) {
	}
}
