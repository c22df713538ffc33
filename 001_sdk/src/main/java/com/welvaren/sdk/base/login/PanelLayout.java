package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welvaren.sdk.LocalizedText;

/**
 * A login screen laid out top to bottom: its buttons hand their clicks to onClick, and its
 * agreement check is read before a submit.
 */
abstract class PanelLayout extends LinearLayout implements View.OnClickListener {
	private CheckBox agreement;

	PanelLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	void addAgreement() {
		agreement = new CheckBox(getContext());
		agreement.setText(LocalizedText.translate("我已閱讀並同意會員規章和隱私協議"));
		addView(agreement);
	}

	Button button(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		addView(button);
		return button;
	}

	boolean isAgreementChecked() {
		return agreement.isChecked();
	}
}
