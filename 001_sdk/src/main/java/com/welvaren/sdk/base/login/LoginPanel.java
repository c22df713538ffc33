package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welvaren.sdk.LocalizedText;

/**
 * The quick login panel, shown when account login is off: Facebook or guest.
 */
class LoginPanel extends LinearLayout implements View.OnClickListener {
	private final LoginSubmitListener listener;
	private final CheckBox agreement;
	private final Button facebook;
	private final Button guest;
	private final Button terms;

	LoginPanel(Context context, LoginSubmitListener listener) {
		super(context);
		this.listener = listener;
		setOrientation(VERTICAL);
		agreement = new CheckBox(context);
		agreement.setText(LocalizedText.translate("我已閱讀並同意會員規章和隱私協議"));
		addView(agreement);
		facebook = button("Facebook");
		guest = button(LocalizedText.translate("遊客登入"));
		terms = button(LocalizedText.translate("會員規章"));
	}

	private Button button(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		addView(button);
		return button;
	}

	boolean isAgreementChecked() {
		return agreement.isChecked();
	}

	@Override
	public void onClick(View v) {
		if (v == facebook) {
			listener.onClickFBSubmit(this);
		} else if (v == guest) {
			listener.onClickGuestSubmit(this);
		} else if (v == terms) {
			listener.onClickSubmit(this);
		}
	}
}
