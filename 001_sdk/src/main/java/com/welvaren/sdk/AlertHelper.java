/*
 * Shows a dialog with a title, a message and one OK button that has no click handler of its own.
 */
package com.welvaren.sdk;

import android.app.AlertDialog;
import android.content.Context;

public class AlertHelper {

	public static void showAlert(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}
}
