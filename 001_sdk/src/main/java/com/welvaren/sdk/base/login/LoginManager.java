/*
 * Runs the login flow from one static singleton. startLogin records the activity and the listener,
 * loads the saved accounts, and either starts a token login or opens the login dialog. Each
 * request goes through post, which adds the os and device entries from baseParams, and its answer
 * comes back through an Answer subclass. A success passes through handleLoginSuccessJson, which
 * stores the account as the last one. It then shows the bind options or calls continueLogin, which
 * closes the dialogs and hands the account to the listener. startLogin must run first, because it
 * sets context, userStore and the dialog that the other methods use.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.LocalizedText;
import com.welvaren.sdk.WelvarenDialogListener;
import com.welvaren.sdk.base.model.UserRecord;
import com.welvaren.sdk.base.util.ConfigStore;
import com.welvaren.sdk.base.util.MessageToaster;
import com.welvaren.xutils.b_2;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.b.c_2;
import com.welvaren.xutils.d.g;
import com.welvaren.xutils.d.i;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs the account login: the login dialog and its screens, the requests to the account server
 * and the saved accounts. The result reaches the caller's WelvarenDialogListener.
 */
public class LoginManager {
	/**
	 * Set by startLogin, and also read by the nested Answer callbacks to show their toasts.
	 */
	public static Context context;
	public static Dialog loginDialog;
	/**
	 * Rebuilt on each startLogin with os and device, and ParamHelper copies these entries into
	 * every post.
	 */
	public static WelvarenParameters baseParams = new WelvarenParameters();
	public static final ParamHelper paramHelper = new ParamHelper();
	public static UserRecordStore userStore;
	/**
	 * Read again from userStore after each account change.
	 */
	public static ArrayList<UserRecord> savedUsers = new ArrayList<UserRecord>();
	/**
	 * Written by LoginView.setPanel each time the panel changes.
	 */
	public static int currentPanel = LoginView.PANEL_LOGIN;
	/**
	 * Holds the name last sent with a password mail request.
	 */
	public static String lastEmail = "";
	/**
	 * These are ConfigStore keys, and both are written together only while the config key has no
	 * value yet.
	 */
	public static final String mailboxConfigKey = "mailbox_config";
	public static final String mailboxSearchKey = "mailbox_search";
	/**
	 * Set to 13 by dofacebooklogin just before the Facebook sign-in starts.
	 */
	public static int facebookLoginType;
	public static int googleLoginType;
	/** Off: only Facebook and guest login are offered, on the quick panel. */
	public static boolean accountLoginEnabled = true;
	/**
	 * JSON that maps mail domains to webmail addresses, saved on the first start.
	 */
	private static final String MAILBOX_CONFIG = "{\"gmail.com\":\"https://mail.google.com/\","
			+ "\"yahoo.com\":\"https://mail.yahoo.com/\",\"outlook.com\":\"https://outlook.live.com/\","
			+ "\"hotmail.com\":\"https://outlook.live.com/\",\"naver.com\":\"https://mail.naver.com/\"}";
	private static final String MAILBOX_SEARCH = "{\"search\":\"https://www.google.com/search?q=${query_word}\"}";
	static LoginManager instance;

	/**
	 * The caller's listener from startLogin, and every hand-off checks it for null first.
	 */
	WelvarenDialogListener dialogListener;
	int lastAction;
	/**
	 * While this is true and a last account exists, startLogin logs that account in instead of
	 * showing the dialog.
	 */
	boolean autoLoginEnabled = true;
	/**
	 * The login dialog's root FrameLayout, whose single child showContent swaps.
	 */
	View backgroundView;
	LoginView loginView;
	TempUserManager tempLoginManager;
	/**
	 * The last account, as loaded at startLogin or as set by a successful login.
	 */
	UserRecord savedUser;
	/**
	 * Starts as an empty UserRecord, so getUserInfo before any login returns whatever an empty
	 * record holds.
	 */
	private UserRecord currentUser = new UserRecord();
	/**
	 * Set by handleLoginSuccessJson, for example 3 for a token login and 1 for a password login,
	 * and sent to the caller as login_type.
	 */
	private int loginType;
	/**
	 * At most one progress dialog is tracked here: showLoading replaces it and hideLoading clears
	 * it.
	 */
	private ProgressDialog loading;
	private Dialog actionDialog;
	private Dialog continueDialog;

	/**
	 * WelvarenSDK.signInFailed reaches this same lazily created instance.
	 */
	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/**
	 * Opens the login dialog over the activity; the last account logs in again by itself while
	 * auto-login is on.
	 */
	public void startLogin(Activity activity, WelvarenDialogListener listener) {
		// Stored statically, so a second startLogin replaces the activity and the listener of the
		// first one.
		context = activity;
		dialogListener = listener;
		// Read before the view is created below, because LoginView's constructor already asks its
		// listener for the user list.
		userStore = new UserRecordStore(activity);
		savedUsers = userStore.list();
		savedUser = userStore.get(UserRecordStore.LAST_USER);
		// A fresh map each time, so values from an earlier start do not stay.
		baseParams = new WelvarenParameters();
		baseParams.add("os", "android");
		baseParams.add("device", Build.MODEL);
		ConfigStore configStore = new ConfigStore(activity);
		// The write happens only while the config is missing, so saved values are kept and both
		// keys are set together the first time.
		if (configStore.read(activity, mailboxConfigKey) == null) {
			configStore.save(activity, mailboxConfigKey, MAILBOX_CONFIG);
			configStore.save(activity, mailboxSearchKey, MAILBOX_SEARCH);
		}
		FrameLayout root = new FrameLayout(activity);
		root.setBackgroundColor(Color.WHITE);
		backgroundView = root;
		loginDialog = new Dialog(activity);
		loginDialog.setContentView(root);
		// Cancelling the login dialog, for example with Back, does not end the login; it opens
		// ContinueDialog instead.
		loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				continueDialog = new ContinueDialog(context, new ContinueDialogListenerImpl(LoginManager.this));
				continueDialog.show();
			}
		});
		// Created even when auto-login follows, so a failed token login can fall back to
		// showLoginView.
		loginView = new LoginView(activity, new LoginPageListenerImpl(this));
		// With a saved last account the dialog is skipped, and it appears only when the token
		// request fails.
		if (autoLoginEnabled && savedUser != null) {
			login(savedUser, true);
		} else {
			showLoginView();
		}
	}

	/**
	 * Replaces the root's child only when view is not already shown, so repeated calls keep the
	 * typed text. It then makes sure the dialog is showing.
	 */
	private void showContent(View view) {
		FrameLayout root = (FrameLayout) backgroundView;
		if (root.getChildCount() == 0 || root.getChildAt(0) != view) {
			root.removeAllViews();
			root.addView(view);
		}
		showLoginDialog();
	}

	void showLoginDialog() {
		if (!loginDialog.isShowing()) {
			loginDialog.show();
		}
	}

	void showLoginView() {
		// Closes the bind options when the flow comes back to login.
		if (actionDialog != null) {
			actionDialog.dismiss();
		}
		// When account login is off, the quick panel is used, and it is built anew on each call.
		if (accountLoginEnabled) {
			showPanel(LoginView.PANEL_LOGIN);
		} else {
			showContent(new LoginPanel(context, new LoginSubmitListenerImpl(this)));
		}
	}

	/**
	 * The view is attached before setPanel refreshes its title, texts and user list. The controls
	 * are enabled again because a password login disables them.
	 */
	private void showPanel(int panel) {
		showContent(loginView);
		loginView.setPanel(panel);
		loginView.setInteractive(true);
	}

	void showRegisterPage() {
		showPanel(LoginView.PANEL_REGISTER);
	}

	void showBindPage() {
		showPanel(LoginView.PANEL_REGISTER_BIND);
	}

	void showBindLoginPage() {
		showPanel(LoginView.PANEL_LOGIN_BIND);
	}

	/**
	 * Puts a new register-and-bind panel into the login dialog and closes the bind options.
	 */
	void showMoreOptions() {
		if (actionDialog != null) {
			actionDialog.dismiss();
		}
		showContent(new RegisterPanel(context, new RegisterPageListenerImpl(this)));
	}

	void dismissDialog() {
		hideLoading();
		// Closes every dialog this manager may have open; a null entry is one that was never
		// created.
		for (Dialog dialog : new Dialog[] { loginDialog, actionDialog, continueDialog }) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	void showLoading(String text) {
		// Any earlier progress dialog is closed first, so only one is ever tracked.
		hideLoading();
		loading = ProgressDialog.show(context, "", text);
	}

	void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	void hideKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Checks length only: 6 to 32 characters inclusive. For example, 5 characters fail and 32
	 * pass.
	 */
	boolean checkLoginPsw(String psw) {
		return psw.length() >= 6 && psw.length() <= 32;
	}

	boolean shouldKeepListener() {
		return true;
	}

	UserRecord getCurrentUser() {
		return currentUser;
	}

	/**
	 * Returns a new object holding currentUser's id and token at the moment of the call.
	 */
	public UserInfo getUserInfo() {
		UserInfo info = new UserInfo();
		info.uid = currentUser.id;
		info.oauthToken = currentUser.token;
		return info;
	}

	ArrayList getUserList() {
		// Read from the store again, so the list includes deletions and new accounts.
		savedUsers = userStore.list();
		return savedUsers;
	}

	void onTitleClickedRepeatedly() {
		// Shows the server address in use.
		MessageToaster.show(context, ApiConfig.baseUrl);
	}

	void onTitleRegLongClick() {
		MessageToaster.show(context, "uid: " + currentUser.id);
	}

	void dofacebooklogin(LoginView v) {
		// The agreement check comes first; when it is not ticked, only a toast is shown.
		if (!v.isAgreementChecked()) {
			MessageToaster.show(context, LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// The type is set before sign-in, so a failure reported through signInFailed carries
			// 13 as its error code.
			facebookLoginType = 13;
			// Logging out first means each attempt starts without the earlier Facebook session.
			com.welvaren.sdk.WelvarenSDK.getInstance().facebookLogout();
			com.welvaren.sdk.WelvarenSDK.getInstance().facebookSignIn((Activity) context, facebookLoginType);
		}
	}

	public void callWelvarenDialogListenerErrorMethod(int code) {
		if (dialogListener != null) {
			// The code is the one passed in, for example 13 for Facebook, and the message is
			// always the same failure text.
			dialogListener.onError(code, LocalizedText.translate("登入失敗"));
		}
	}

	void loginAsGuest() {
		showLoading(LocalizedText.translate("遊客登入中..."));
		// A new TempUserManager is made for each attempt, and its result goes to
		// TempLoginListener.
		tempLoginManager = new TempUserManager(context, new TempLoginListener(this));
		tempLoginManager.login();
	}

	/** Logs a saved account in again with its token. */
	void login(UserRecord ur, boolean auto) {
		showLoading(LocalizedText.translate("登入中..."));
		// Only the token is sent, and the record's other fields play no part.
		loginWithToken(ur.token);
	}

	/**
	 * Posts the token to user/token. A success counts as login type 3; a failure shows the
	 * server's message and goes back to the login view.
	 */
	void loginWithToken(String token) {
		g params = new g();
		params.b("oauth_token", token);
		post("user/token", params, new Answer() {
			@Override
			void ok(JSONObject data) {
				handleLoginSuccessJson(3, data, null);
			}

			@Override
			void failed(int code, String msg) {
				hideLoading();
				MessageToaster.show(context, msg);
				showLoginView();
			}
		});
	}

	void login(final LoginTag lt) {
		// Submit, reg and guest stay disabled until the answer arrives, and a failure enables them
		// again.
		loginView.setInteractive(false);
		g params = new g();
		params.b("action", String.valueOf(lt.action));
		params.b("name", lt.name);
		params.b("psw", lt.psw);
		// The three bind fields are sent only when need_bind is not null, and always together.
		if (lt.need_bind != null) {
			params.b("game_user", lt.game_user);
			params.b("need_bind", lt.need_bind);
			params.b("game_bind_suid", lt.game_bind_suid);
		}
		post("user/login", params, new Answer() {
			@Override
			void ok(JSONObject data) {
				// Type 1 with the tag, so a bind can remove the guest account afterwards.
				handleLoginSuccessJson(1, data, lt);
			}

			@Override
			void failed(int code, String msg) {
				hideLoading();
				MessageToaster.show(context, msg);
				loginView.setInteractive(true);
			}
		});
	}

	/**
	 * Keeps the account as the current and last one. A fresh guest login (type 2) is offered the
	 * bind options first; a bind drops the bound guest from the saved accounts.
	 */
	void handleLoginSuccessJson(int type, JSONObject info, LoginTag lt) {
		hideLoading();
		UserRecord ur = UserRecord.fromJson(info);
		currentUser = ur;
		savedUser = ur;
		loginType = type;
		// Only when need_bind equals "1" is the guest removed, found among the saved accounts by
		// lt.game_user.
		if (lt != null && "1".equals(lt.need_bind)) {
			UserRecord guest = UserRecordStore.findUser(userStore.list(), lt.game_user);
			if (guest != null) {
				userStore.remove(guest);
			}
		}
		// Added, then marked as the last account, so the next startLogin logs this account in
		// again.
		userStore.add(ur);
		userStore.put(ur, UserRecordStore.LAST_USER);
		savedUsers = userStore.list();
		// For type 2 the caller's listener is not called here; the login dialog closes and the
		// bind options are shown instead.
		if (type == 2) {
			dismissDialog();
			actionDialog = new ActionDialog(context, new ActionDialogListenerImpl(this));
			actionDialog.show();
		} else {
			continueLogin();
		}
	}

	void continueLogin() {
		// All dialogs are closed before the account goes to the caller's onComplete.
		dismissDialog();
		if (dialogListener != null) {
			Bundle values = new Bundle();
			values.putString("uid", currentUser.id);
			values.putString("username", currentUser.userName);
			values.putString("token", currentUser.token);
			values.putInt("login_type", loginType);
			dialogListener.onComplete(values);
		}
	}

	static void post(String path, g params, Answer answer) {
		paramHelper.addCommonParams(params);
		new b_2().b(c_2.POST, ApiConfig.apiBaseUrl + path, params, answer);
	}

	/** A server answer: code 0 hands on its data, any other code or a failed request its message. */
	abstract static class Answer extends d {
		abstract void ok(JSONObject data);

		abstract void failed(int code, String msg);

		@Override
		public void onSuccess(i response) {
			try {
				// The value is cast to a String and parsed as JSON.
				JSONObject json = new JSONObject((String) response.a);
				// A missing code reads as -1 and counts as a failure. For example,
				// {"code":0,"data":{...}} calls ok with the data object, and ok gets null when
				// there is no data.
				if (json.optInt("code", -1) == 0) {
					ok(json.optJSONObject("data"));
				} else {
					failed(json.optInt("code", -1), json.optString("msg"));
				}
			} catch (JSONException e) {
				// A value that is not JSON becomes the failure message itself, with code -1.
				failed(-1, String.valueOf(response.a));
			}
		}

		@Override
		public void onFailure(b error, String message) {
			// Every transport failure maps to code -1 and the same network message; the given
			// message is not passed on.
			failed(-1, LocalizedText.translate("網絡異常，請檢查網絡連接!"));
		}
	}

	/**
	 * Holds the fields of one password login; a non-null need_bind adds the three bind fields to
	 * the request.
	 */
	class LoginTag {
		String name;
		String psw;
		int action;
		String game_user;
		String need_bind;
		String game_bind_suid;
	}

	/** Sends the password mail for an account name. */
	class SendEmailTask {
		void execute(String[] names) {
			// Only the first name is used, and it is recorded before the request, so lastEmail
			// holds it even when the request fails.
			lastEmail = names[0];
			g params = new g();
			params.b("name", names[0]);
			post("user/password/mail", params, new Answer() {
				@Override
				void ok(JSONObject data) {
					hideLoading();
					// The toast shows the email address the server returns in data.
					MessageToaster.show(context, LocalizedText.translate("信件已發送至") + data.optString("email"));
				}

				@Override
				void failed(int code, String msg) {
					hideLoading();
					MessageToaster.show(context, msg);
				}
			});
		}
	}

	/** The logged-in account as the pay part needs it. */
	public static class UserInfo {
		public String uid;
		public String oauthToken;
	}

	/** Adds the SDK's common parameters to a request. */
	public static class ParamHelper {
		public void addCommonParams(g params) {
			// Copies every baseParams entry, in insertion order, into the request's parameters.
			for (Map.Entry<String, String> entry : baseParams.entrySet()) {
				params.b(entry.getKey(), entry.getValue());
			}
		}
	}

	/** Sends the caller what a web page reports; closing the page returns to the login dialog. */
	static class LoginWelvarenDialogListenerImpl implements WelvarenDialogListener {
		final LoginManager loginManager;

		LoginWelvarenDialogListenerImpl(LoginManager lm) {
			loginManager = lm;
		}

		@Override
		public void onComplete(Bundle values) {
			// When the caller's listener is null, the result is dropped.
			if (loginManager.dialogListener != null) {
				loginManager.dialogListener.onComplete(values);
			}
		}

		@Override
		public void onError(int code, String message) {
			if (loginManager.dialogListener != null) {
				loginManager.dialogListener.onError(code, message);
			}
		}

		@Override
		public void onCancel() {
			// Closing the page shows the login dialog again, and no cancel is reported to the
			// caller.
			loginManager.showLoginDialog();
		}
	}
}
