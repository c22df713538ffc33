/*
 * Shows the agreement check and three buttons. Each click is matched to its button by identity and
 * passed to LoginSubmitListener.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.welvaren.sdk.LocalizedText;

/**
 * The quick login panel, shown when account login is off: Facebook or guest.
 */
class LoginPanel extends PanelLayout {
	private final LoginSubmitListener listener;
	private final Button facebook;
	private final Button guest;
	private final Button terms;

	LoginPanel(Context context, LoginSubmitListener listener) {
		super(context);
		this.listener = listener;
		// The agreement is added before the buttons, so it sits above them and exists before
		// isAgreementChecked is called.
		addAgreement();
		facebook = button("Facebook");
		guest = button(LocalizedText.translate("遊客登入"));
		terms = button(LocalizedText.translate("會員規章"));
	}

	@Override
	public void onClick(View v) {
		if (v == facebook) {
			listener.onClickFBSubmit(this);
		} else if (v == guest) {
			listener.onClickGuestSubmit(this);
		} else if (v == terms) {
			// The terms button uses onClickSubmit.
			listener.onClickSubmit(this);
		}
	}
}
