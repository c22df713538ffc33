/*
 * Receives the outcome of a temporary-account login and steers LoginManager. Both outcomes hide
 * the loading view and drop tempLoginManager. A failure either reopens the account login UI and
 * reports the error code, or, when account login is off, shows a Facebook hint. For codes 2002 and
 * 2004 it may instead retry with a saved token. Success passes the JSON to the manager's success
 * handler with type 2.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.LocalizedText;
import com.welvaren.sdk.base.util.MessageToaster;
import com.welvaren.sdk.base.util.StringUtils;

import org.json.JSONObject;

/**
 * 临时账号登陆回调
 *
 */
class TempLoginListener implements TempUserManager.OnTempUserLoginListener {
	TempLoginListener(LoginManager lm) {
		loginManager = lm;
	}

	@Override
	public void onLoginFail(String result, int error_code) {
		loginManager.hideLoading();
		loginManager.tempLoginManager = null;
		// With account login on, a hidden dialog is shown with the login view, while a visible one
		// is reset to the login panel and made interactive. The error callback runs in both cases.
		if (LoginManager.accountLoginEnabled) {
			if (StringUtils.isEmpty(result)) {
				result = LocalizedText.translate("遊客登入失败，请用註冊或者用正式帐号登錄！");
			}
			MessageToaster
					.show(LoginManager.context, result);
			if (LoginManager.loginDialog != null) {
				if (!LoginManager.loginDialog.isShowing()) {
					loginManager.showLoginDialog();
					loginManager.showLoginView();
					loginManager.callWelvarenDialogListenerErrorMethod(error_code);
				} else {
					if (loginManager.loginView != null) {
						loginManager.loginView
								.setPanel(LoginView.PANEL_LOGIN);
						loginManager.loginView.refresh();
						loginManager.loginView.setInteractive(true);
					}
					loginManager.callWelvarenDialogListenerErrorMethod(error_code);
				}
			}
		} else {
			loginManager.showLoginView();
			// 2003 means the guest is already bound to Facebook. For 2002 and 2004, a saved user
			// that still needs binding is logged in with its token instead of showing a message.
			if (error_code == 2003) {
				String content = LocalizedText.translate("您已綁定Facebook帳號，請使用Facebook帳號登入！");
				MessageToaster.showLong(LoginManager.context,
						content);
			} else if (error_code == 2004
					|| error_code == 2002) {

				if (loginManager.savedUser != null
						&& loginManager.savedUser.needsBind()) {
					loginManager.loginWithToken(loginManager.savedUser.token);
				} else {
					String content = LocalizedText.translate("遊客登入失敗，請使用Facebook帳號登入！");

					MessageToaster.showLong(LoginManager.context, content);
				}
			} else {
				String content = LocalizedText.translate("遊客登入失敗，請使用Facebook帳號登入！");

				MessageToaster.showLong(LoginManager.context,
						content);
			}
		}
	}

	@Override
	public void onLoginSuccess(JSONObject info) {
		loginManager.hideLoading();
		loginManager.handleLoginSuccessJson(2, info, null);
		loginManager.tempLoginManager = null;
	}

	final LoginManager loginManager;
}
