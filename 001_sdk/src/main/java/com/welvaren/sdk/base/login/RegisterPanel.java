/*
 * Shows a register-and-bind form with name and password fields, the agreement check and three
 * buttons. Clicks are matched to their buttons by identity and passed to RegisterPageListener with
 * the current field text.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvaren.sdk.LocalizedText;

/**
 * The register-and-bind panel, reached from the bind options.
 */
class RegisterPanel extends PanelLayout {
	final InputRow userInput;
	final InputRow pswInput;
	private final RegisterPageListener listener;
	private final Button submit;
	private final Button terms;
	private final Button back;

	RegisterPanel(Context context, RegisterPageListener listener) {
		super(context);
		this.listener = listener;
		// The title text is fixed, since this panel has only one mode.
		TextView title = new TextView(context);
		title.setText(LocalizedText.translate("註冊並綁定"));
		addView(title);
		userInput = new InputRow(context, LocalizedText.translate("帳號"), false);
		addView(userInput);
		pswInput = new InputRow(context, LocalizedText.translate("密碼"), true);
		addView(pswInput);
		addAgreement();
		submit = button(LocalizedText.translate("註冊並綁定"));
		terms = button(LocalizedText.translate("會員規章"));
		back = button(LocalizedText.translate("返回"));
	}

	@Override
	public void onClick(View v) {
		String name = userInput.editText.getText().toString();
		String psw = pswInput.editText.getText().toString();
		if (v == submit) {
			// Submits with PANEL_REGISTER_BIND (8) as the action, the same code LoginView's
			// register-and-bind panel sends.
			listener.onClickSubmit(this, LoginView.PANEL_REGISTER_BIND, name, psw);
		} else if (v == terms) {
			// 12 is the same code LoginView sends for its terms button.
			listener.onClickSubmit(this, 12, name, psw);
		} else if (v == back) {
			// Back passes no field values.
			listener.onBackClick();
		}
	}
}
