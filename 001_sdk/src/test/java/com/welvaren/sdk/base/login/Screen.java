package com.welvaren.sdk.base.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvaren.sdk.WelvarenDialogListener;
import com.welvaren.server.AccountServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the SDK's screens as a user does, against the account-server stand-in, and records
 * what the caller's listener hears ("complete uid name type", "error code", "cancel").
 */
public class Screen implements WelvarenDialogListener {
	private static AccountServer server;
	public final List<String> heard = new ArrayList<String>();
	public final Activity activity;
	public final LoginManager manager;

	/** Starts the server stand-in once, on the setting's port (0: a free one), before the SDK reads its address. */
	public static void startServer(int port) throws Exception {
		if (server == null) {
			server = AccountServer.start(port);
			System.setProperty("welvaren.server", "http://127.0.0.1:" + server.port() + "/");
		}
	}

	public Screen() throws Exception {
		startServer(0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		LoginManager.instance = null;
		manager = LoginManager.getInstance();
		LoginManager.accountLoginEnabled = true;
		manager.autoLoginEnabled = true;
	}

	public Screen open() {
		mark();
		manager.startLogin(activity, this);
		idle();
		return this;
	}

	@Override
	public void onComplete(Bundle values) {
		heard.add("complete " + values.getString("uid") + " " + values.getString("username") + " " + values.getInt("login_type"));
	}

	@Override
	public void onError(int code, String message) {
		heard.add("error " + code);
	}

	@Override
	public void onCancel() {
		heard.add("cancel");
	}

	public String last() {
		return heard.isEmpty() ? null : heard.get(heard.size() - 1);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int markHeard;
	private static int markToasts;
	private static Dialog markDialog;

	/** Notes what has been heard and shown so far; await() waits for something after it. */
	public void mark() {
		markHeard = heard.size();
		markToasts = ShadowToast.shownToastCount();
		markDialog = ShadowDialog.getLatestDialog();
	}

	/** Lets the server answer: idles the main thread until, since the last action, the listener heard something or a dialog or toast appeared. */
	public void await() throws InterruptedException {
		for (int i = 0; i < 250 && heard.size() == markHeard && markToasts == ShadowToast.shownToastCount()
				&& (markDialog == ShadowDialog.getLatestDialog() || ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The content of the dialog shown last that still shows, the loading indicator aside. */
	public static View dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) {
				return shown.get(i).getWindow().getDecorView();
			}
		}
		return null;
	}

	/** The first view of the type showing the text. */
	public static View find(View root, String text, Class<?> type) {
		if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void click(String text) {
		mark();
		find(dialog(), text, Button.class).performClick();
		idle();
	}

	public void longClick(String text) {
		mark();
		find(dialog(), text, TextView.class).performLongClick();
		idle();
	}

	public static void agree() {
		((CheckBox) find(dialog(), "我已閱讀並同意會員規章和隱私協議", CheckBox.class)).setChecked(true);
	}

	/** Fills the login screen's fields, ticks the agreement when asked and presses the button. */
	public void submit(String name, String psw, boolean agree, String button) throws InterruptedException {
		manager.loginView.userInput.editText.setText(name);
		manager.loginView.pswInput.editText.setText(psw);
		if (agree) {
			agree();
		}
		click(button);
		await();
	}
}
