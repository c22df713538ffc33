/*
 * Shows the text as a toast, for the short or the long standard duration.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.widget.Toast;

public class MessageToaster {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
