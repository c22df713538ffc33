/* Stand-in for a Google signed-in account (stubs/, see README); none exists here. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
