/*
 * Builds a vertical dialog with one message and two buttons, and each button passes its click to
 * the ContinueDialogListener. LoginManager creates this dialog when the login dialog is cancelled.
 */
package com.welvaren.sdk.base.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocalizedText;

/**
 * Shown when the login dialog is closed: leave the login, or log in with Facebook.
 */
class ContinueDialog extends Dialog {

	/**
	 * No click here dismisses the dialog, so closing it is left to the listener or to
	 * LoginManager.dismissDialog.
	 */
	ContinueDialog(Context context, final ContinueDialogListener listener) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setText(LocalizedText.translate("確定要離開登入嗎？"));
		root.addView(message);
		Button leave = new Button(context);
		leave.setText(LocalizedText.translate("繼續"));
		leave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener decides what leaving means, and this dialog does nothing more on
				// the click.
				listener.onClickContinue();
			}
		});
		root.addView(leave);
		Button facebook = new Button(context);
		facebook.setText(LocalizedText.translate("Facebook登入"));
		facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Facebook is the only other login route offered in this dialog.
				listener.onClickFBSubmit();
			}
		});
		root.addView(facebook);
		setContentView(root);
	}
}
