/* Stand-in for the Facebook sign-in SDK's access token (stubs/, see README): never signed in here. */
package com.facebook;

public class AccessToken {
	public static AccessToken getCurrentAccessToken() {
		return null;
	}
}
