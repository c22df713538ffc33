/*
 * Lays out one horizontal row: a text label, then a single-line field that takes the rest of the
 * width.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A labelled text field of the login screens.
 */
class InputRow extends LinearLayout {
	final TextView icon;
	final EditText editText;

	/**
	 * When password is true, the typed text is masked; otherwise the field keeps EditText's
	 * default input type.
	 */
	InputRow(Context context, String label, boolean password) {
		super(context);
		icon = new TextView(context);
		icon.setText(label);
		addView(icon);
		editText = new EditText(context);
		editText.setSingleLine();
		if (password) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// A width of 0 with a weight of 1 makes the field fill the space left after the label.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
}
