/*
 * Serves four panels from one view. setPanel stores the panel id, writes it to
 * LoginManager.currentPanel, and refreshes the title, the button texts and the saved account list.
 * Clicks and long clicks are matched to the stored controls by identity, and passed to
 * LoginPageListener with the field text and the current panel. The submit action code is the panel
 * id itself. Each saved account is shown as a row with a name button and a delete button, and
 * these rows are rebuilt on each refresh.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocalizedText;
import com.welvaren.sdk.base.model.UserRecord;

import java.util.ArrayList;

/**
 * The login screen with its four panels: login, register, login-and-bind and
 * register-and-bind. Every control hands its event to the LoginPageListener.
 */
class LoginView extends PanelLayout implements View.OnLongClickListener {
	/**
	 * These ids are also sent as submit action codes, so they must stay different from the fixed
	 * codes 3, 9, 10 and 12 used below.
	 */
	static final int PANEL_LOGIN = 1;
	static final int PANEL_REGISTER = 2;
	static final int PANEL_LOGIN_BIND = 5;
	static final int PANEL_REGISTER_BIND = 8;

	final InputRow userInput;
	final InputRow pswInput;
	private final LoginPageListener listener;
	private final TextView title;
	private final Button terms;
	private final Button submit;
	private final Button reg;
	private final Button back;
	private final Button forget;
	private final Button resend;
	private final Button mailbox;
	private final Button guest;
	private final Button google;
	private final Button vk;
	private final Button facebook;
	private final LinearLayout users;
	private int panel = PANEL_LOGIN;

	LoginView(Context context, LoginPageListener listener) {
		super(context);
		this.listener = listener;
		title = new TextView(context);
		// The title takes both taps and long presses, and which listener method runs depends on
		// the panel.
		title.setOnClickListener(this);
		title.setOnLongClickListener(this);
		addView(title);
		userInput = new InputRow(context, LocalizedText.translate("帳號"), false);
		// Only the label reacts to a long press, not the field.
		userInput.icon.setOnLongClickListener(this);
		addView(userInput);
		pswInput = new InputRow(context, LocalizedText.translate("密碼"), true);
		pswInput.icon.setOnLongClickListener(this);
		addView(pswInput);
		addAgreement();
		terms = button(LocalizedText.translate("會員規章"));
		// refresh sets the texts of submit and reg, since they depend on the panel.
		submit = button("");
		reg = button("");
		back = button(LocalizedText.translate("返回登入"));
		forget = button(LocalizedText.translate("忘記密碼"));
		resend = button(LocalizedText.translate("重發信件"));
		mailbox = button(LocalizedText.translate("信箱登錄"));
		guest = button(LocalizedText.translate("遊客登入"));
		google = button("Google");
		vk = button("VK");
		facebook = button("Facebook");
		users = new LinearLayout(context);
		users.setOrientation(VERTICAL);
		addView(users);
		// Sets the first texts and reads the user list, so the listener must answer onGetUserList
		// while this view is still being built.
		setPanel(PANEL_LOGIN);
	}

	@Override
	Button button(String text) {
		Button button = super.button(text);
		button.setOnLongClickListener(this);
		return button;
	}

	int getPanel() {
		return panel;
	}

	void setPanel(int panel) {
		this.panel = panel;
		LoginManager.currentPanel = panel;
		refresh();
	}

	void refresh() {
		// For example, PANEL_LOGIN_BIND (5) puts "登錄並綁定" on both the title and submit. Any id
		// other than 2, 5 or 8, including PANEL_LOGIN, gets the member-login text.
		String name = panel == PANEL_REGISTER ? "註冊帳號" : panel == PANEL_LOGIN_BIND ? "登錄並綁定"
				: panel == PANEL_REGISTER_BIND ? "註冊並綁定" : "會員登入";
		title.setText(LocalizedText.translate(name));
		submit.setText(LocalizedText.translate(name));
		// Only the register-and-bind panel gives reg a different label.
		reg.setText(LocalizedText.translate(panel == PANEL_REGISTER_BIND ? "已有帳號" : "註冊"));
		// The rows are cleared and rebuilt from the listener's list on each call.
		users.removeAllViews();
		ArrayList list = listener.onGetUserList(this);
		for (final Object item : list) {
			// The list is a raw type, so each item is cast, and an entry that is not a UserRecord
			// throws ClassCastException.
			final UserRecord ur = (UserRecord) item;
			LinearLayout row = new LinearLayout(getContext());
			Button user = new Button(getContext());
			user.setText(ur.userName);
			user.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClickUser(LoginView.this, ur);
					// Submits with action 3 and a null password; the name comes from the record,
					// not from the field.
					listener.onClickSubmit(LoginView.this, 3, ur.userName, null);
				}
			});
			row.addView(user);
			Button delete = new Button(getContext());
			delete.setText("X");
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onDeleteUser(LoginView.this, ur);
					// refresh asks the listener again, so its list must already leave out the
					// deleted account.
					refresh();
				}
			});
			row.addView(delete);
			users.addView(row);
		}
	}

	/**
	 * Only submit, reg and guest are toggled, and the other buttons stay clickable while a request
	 * runs.
	 */
	void setInteractive(boolean interactive) {
		submit.setEnabled(interactive);
		reg.setEnabled(interactive);
		guest.setEnabled(interactive);
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, even when the handler uses neither.
		String name = userInput.editText.getText().toString();
		String psw = pswInput.editText.getText().toString();
		if (v == title) {
			if (panel == PANEL_REGISTER) {
				listener.onClickTitleReg();
			} else {
				listener.onClickTitleLogin();
			}
		} else if (v == submit) {
			// action is the panel id, for example 2 on the register panel.
			listener.onClickSubmit(this, panel, name, psw);
		} else if (v == terms) {
			listener.onClickSubmit(this, 12, name, psw);
		} else if (v == forget) {
			listener.onClickSubmit(this, 9, name, psw);
		} else if (v == resend) {
			listener.onClickSubmit(this, 10, name, psw);
		} else if (v == mailbox) {
			// display is always 0 from this button.
			listener.onEnterMailBox(this, name, 0);
		} else if (v == reg) {
			listener.onClickReg(this);
		} else if (v == back) {
			// Back is handled here, without the listener.
			setPanel(PANEL_LOGIN);
		} else if (v == guest) {
			listener.onClickTemp(this);
		} else if (v == google) {
			// The third-party buttons pass the current panel along.
			listener.onClickGSubmit(this, panel);
		} else if (v == vk) {
			listener.onClickVKSubmit(this, panel);
		} else if (v == facebook) {
			listener.onClickFBSubmit(this, panel);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// This check must come before the plain title case, since both match the title.
		if (v == title && panel == PANEL_REGISTER) {
			listener.onLongClickTitleReg();
		} else if (v == title) {
			listener.onLongClickTitle();
		} else if (v == submit) {
			listener.onLongClickSubmit();
		} else if (v == guest) {
			listener.onLongClickTemp();
		} else if (v == userInput.icon) {
			listener.onLongClickIconUser();
		} else if (v == pswInput.icon) {
			listener.onLongClickIconPsw();
		} else {
			// Returning false leaves the long press unconsumed for every other view.
			return false;
		}
		return true;
	}
}
