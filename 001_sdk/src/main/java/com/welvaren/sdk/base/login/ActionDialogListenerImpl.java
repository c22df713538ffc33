/*
 * Routes button ids from an action dialog to the shared LoginManager. The ids cover continuing or
 * cancelling login, restarting Facebook, Google or VK sign-in with type 7, opening more options,
 * signing out back to the login view, and opening the tool panel. An id with no branch does
 * nothing. Sign-in branches cast LoginManager.context to Activity, so that context must be an
 * Activity.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.tools.panel.ToolPanel;
import com.vk.sdk.VKSdk;

class ActionDialogListenerImpl implements ActionDialogListener {
	ActionDialogListenerImpl(LoginManager lm) {
		loginManager = lm;
	}

	@Override
	public void doSubmit(int id) {
		if (id == 1000) {
			loginManager.continueLogin();
		} else if (id == 1005) {
			// The dialog is dismissed first, and the cancel callback runs only when a dialog
			// listener is set.
			loginManager.dismissDialog();
			if (loginManager.dialogListener != null)
				loginManager.dialogListener.onCancel();
		} else if (id == 1001) {
			// The type goes into the static field first because facebookSignIn is passed that same
			// field.
			LoginManager.facebookLoginType = 7;
			WelvarenSDK.getInstance().facebookLogout();
			WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context, LoginManager.facebookLoginType);

		} else if (id == 1002) {
			WelvarenParameters p = new WelvarenParameters();
			LoginManager.baseParams.appendTo(p);
			p.add("tmp_user_name", loginManager.getCurrentUser().userName);
			p.add("oauth_token", LoginManager.getInstance().getCurrentUser().token);
			p.add("bind_tmp_user", "yes");
			String url = ApiConfig.apiBaseUrl
					+ "user/google/login?" + com.welvaren.sdk.NetworkUtil.encodeParams(p);
			// Only the Google login type and the sign-out then sign-in calls drive this branch.
			LoginManager.googleLoginType = 7;
			WelvarenSDK.getInstance().googleSignOut((Activity) LoginManager.context);
			WelvarenSDK.getInstance().googleSignInAccount((Activity) LoginManager.context);
		} else if (id == 1003) {
			VkLoginHelper.loginType = 7/* 点vk登陆 */;
			VKSdk.logout();
			VkLoginHelper.getInstance().login((Activity) LoginManager.context);
		} else if (id == 8) {
			loginManager.showMoreOptions();
		} else if (id == 1004) {
			// Both Google and Facebook sessions are signed out before the login view is shown
			// again.
			WelvarenSDK.getInstance().googleSignOut((Activity) LoginManager.context);

			WelvarenSDK.getInstance().facebookLogout();
			loginManager.showLoginView();
		} else if (id == 1006) {
			ToolPanel.getInstance().show(LoginManager.context);
		}
	}

	final LoginManager loginManager;
}
