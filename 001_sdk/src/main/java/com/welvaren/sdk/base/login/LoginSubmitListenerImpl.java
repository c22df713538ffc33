/*
 * Handles the compact login panel's buttons. The Facebook and guest buttons need the agreement box
 * checked, and the guest button also needs a network connection. The submit button always opens
 * the service agreement in a WebDialog.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.LocalizedText;
import com.welvaren.sdk.NetworkUtil;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.base.util.MessageToaster;

class LoginSubmitListenerImpl implements LoginSubmitListener {

	LoginSubmitListenerImpl(LoginManager lm) {
		loginManager = lm;
	}

	@Override
	public void onClickFBSubmit(LoginPanel v) {

		if (!v.isAgreementChecked()) {
			MessageToaster
					.show(LoginManager.context,
							LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// Type 11 is stored before sign-in because facebookSignIn is passed the same static
			// field.
			LoginManager.facebookLoginType = 11;
			WelvarenSDK.getInstance().facebookLogout();
			WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context, LoginManager.facebookLoginType);
		}
	}

	@Override
	public void onClickGuestSubmit(LoginPanel v) {

		if (!v.isAgreementChecked()) {
			MessageToaster
					.show(LoginManager.context,
							LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中"));
		} else if (NetworkUtil.isNetworkAvailable(LoginManager.context, false)) {
			// Before the guest login starts, the background drawable is removed and the login
			// dialog is shown if it exists but is hidden.
			if (loginManager.backgroundView != null) {
				loginManager.backgroundView.setBackgroundDrawable(null);
			}
			if (LoginManager.loginDialog != null && !LoginManager.loginDialog.isShowing())
				loginManager.showLoginDialog();
			
			// 走游客登录
			loginManager.loginAsGuest();
		} else {
			
			MessageToaster.show(LoginManager.context,
					LocalizedText.translate("網絡異常，請檢查網絡連接!"));
		}
	}

	@Override
	public void onClickSubmit(LoginPanel v) {
		// 用户协议
		String url = ApiConfig.gameBaseUrl + "user/aggreement";
		WebDialog dialog = new WebDialog(LoginManager.context, url, null, null);
		dialog.show("PROTOCOL", LocalizedText.translate("4399服務規章"));
	}

	final LoginManager loginManager;
}
