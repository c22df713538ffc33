/*
 * Reacts to clicks on the login page and drives LoginManager. Submit checks the agreement box,
 * then the username, then the password. It then builds a LoginTag whose action depends on the
 * panel, or it runs a mail, saved-user or bind path. Google, VK, Facebook and guest buttons start
 * third-party or guest login. Title and icon clicks update two counters that set off hidden
 * actions, and user deletion keeps the stored last user consistent.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.content.Context;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.EventTracker;
import com.welvaren.sdk.LocalizedText;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.model.UserRecord;
import com.welvaren.sdk.base.tools.panel.ToolPanel;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.base.util.ConfigStore;
import com.welvaren.sdk.base.util.MessageToaster;
import com.welvaren.sdk.base.util.StringUtils;
import com.vk.sdk.VKSdk;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class LoginPageListenerImpl implements LoginPageListener {
	LoginPageListenerImpl(LoginManager lm) {
		clickTitleCnt = 0;
		longClickTempCnt = 0;
		loginManager = lm;
	}

	public void onEnterMailBox(LoginView v, String email, int display) {
		EventTracker.track(LoginManager.context,
				"pwd_08", "pwd_hint_login_email_btn_clicked", "");
		Context c = LoginManager.context;
		ConfigStore configStore = new ConfigStore(c);
		String config = configStore.read(c,
				LoginManager.mailboxConfigKey);
		String mailboxUrl = "http://www.126.com/";
		try {
			JSONObject jsonObject = new JSONObject(config);
			String host = "";
			if (email == null || "".equals(email)) {
				host = "";
			} else {
				// An email without a domain looks up "", as an empty one does.
				String[] parts = email.split("@");
				host = parts.length > 1 ? parts[1] : "";
			}
			if (jsonObject.has(host)) {
				mailboxUrl = jsonObject.getString(host);
			} else {
				String search = configStore.read(
						c, LoginManager.mailboxSearchKey);
				JSONObject searchJson = new JSONObject(search);
				if (searchJson != null) {
					Iterator<String> searchKeys = searchJson.keys();
					mailboxUrl = searchJson
							.getString(searchKeys.next());
					mailboxUrl = mailboxUrl
							.replace("${query_word}", host);
				} else {
					mailboxUrl = "http://www.126.com/";
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("mailurl: " + mailboxUrl);

		// The page opens in a WebDialog that gets a LoginManager dialog listener plus the
		// manager's own dialogListener.
		WebDialog dialog = new WebDialog(
				LoginManager.context, mailboxUrl,
				new LoginManager.LoginWelvarenDialogListenerImpl(loginManager),
				loginManager.dialogListener);
		dialog.show("", LocalizedText.translate("信箱登錄"));
	}

	@Override
	public void onClickSubmit(LoginView v, int action, String name, String psw) {
		// Recorded before any check, so lastAction changes even when the submit is rejected.
		loginManager.lastAction = action;
		String str = null;
		LoginManager.LoginTag lt = null;
		// Action 12 returns before the agreement check, so the terms can be read while the box is
		// unchecked.
		if (action == 12) {
			// 用户协议
			String url = ApiConfig.gameBaseUrl + "user/aggreement";
			WebDialog dialog = new WebDialog(LoginManager.context, url, null,null);
			dialog.show("PROTOCOL", LocalizedText.translate("4399服務規章"));
			return;
		}

		if (!v.isAgreementChecked()) {
			str = LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中");

			MessageToaster
					.show(LoginManager.context, str);
			return;
		}

		// 密码提示：发送邮件
		else if (action == 9) {
			EventTracker.track(LoginManager.context,
					"pwd_03", "pwd_send_btn_clicked", "");
			if (StringUtils.isEmpty(name)) {
				String text = "請輸入4399手遊會員賬號";

				MessageToaster.show(LoginManager.context,
						LocalizedText.translate(text));
				v.userInput.editText.requestFocus();
			} else {
				str = LocalizedText.translate("正在發送信件");
				loginManager.showLoading(str);
				// 调用发送邮箱接口
				loginManager.new SendEmailTask()
						.execute(new String[] { name });
			}
			str = null;
		} else if (action == 10) {
			str = LocalizedText.translate("正在重發信件");
			loginManager.showLoading(str);
			EventTracker.track(LoginManager.context,
					"pwd_09", "pwd_hint_resend_btn_clicked", "");
			// 调用发送邮箱接口
			loginManager.new SendEmailTask()
					.execute(new String[] { LoginManager.lastEmail });
			str = null;
		}

		// 用户名处理
		else if (StringUtils.isEmpty(name)) {

			str = LocalizedText.translate("請輸入用戶名或郵箱");

			MessageToaster.show(LoginManager.context, str);
			v.userInput.editText.requestFocus();
			str = null;
		} else if (action == 3) {

			// Action 3 logs in a saved record found by name and needs no password. An unknown name
			// clears both fields.
			UserRecord ur = UserRecordStore.findUser(
					LoginManager.savedUsers, name);

			if (ur == null) {
				str = LocalizedText.translate("請重新登入");

				MessageToaster
						.show(LoginManager.context, str);

				v.userInput.editText.setText("");
				v.pswInput.editText.setText("");
			} else {

				loginManager.login(ur, false);
			}
			str = null;
		}

		// 密码处理
		else if (StringUtils.isEmpty(psw)) {
			str = LocalizedText.translate("請輸入密碼");

			MessageToaster
					.show(LoginManager.context, str);
			v.pswInput.editText.requestFocus();
			str = null;

		} else if (!loginManager.checkLoginPsw(psw)) {
			if(LoginManager.currentPanel == LoginView.PANEL_REGISTER) {
				EventTracker.track(LoginManager.context,
						"reg_30", "reg_name_check_psw_failed", "");
			} else {
				EventTracker.track(LoginManager.context, "login_03",
						"login_check_psw_failed", "");
			}
			str = LocalizedText.translate("請輸入6-32位密碼");

			MessageToaster
					.show(LoginManager.context, str);
			v.pswInput.editText.requestFocus();
		} else {
			loginManager
					.hideKeyBoard(v.pswInput.editText);
			lt = loginManager.new LoginTag();
			lt.name = name;
			lt.psw = psw;
			if (action == LoginView.PANEL_REGISTER) {

				EventTracker.track(LoginManager.context,
						"reg_33", "reg_name_click_submit", "");
				str = LocalizedText.translate("註冊中...");
				lt.action = 4;
			} else if (action == LoginView.PANEL_LOGIN_BIND
					|| action == LoginView.PANEL_REGISTER_BIND) {
				lt.action = (action == LoginView.PANEL_LOGIN_BIND) ? 7
						: LoginView.PANEL_REGISTER_BIND;

				str = (action == LoginView.PANEL_LOGIN_BIND) ? LocalizedText.translate("登錄並綁定中...")
						: LocalizedText.translate("註冊並綁定中...");
				// Binding needs a logged-in current user that still needs binding. Otherwise str
				// and lt become null, so no loading and no login follow.
				if (!loginManager.getCurrentUser().isLoggedIn()) {

					MessageToaster
							.show(LoginManager.context,
									LocalizedText.translate("請先登錄"));

					str = null;
					lt = null;
				} else if (!loginManager.getCurrentUser().needsBind()) {

					MessageToaster
							.show(LoginManager.context,
									LocalizedText.translate("該賬號無需綁定"));

					str = null;
					lt = null;
				} else {
					lt.game_user = loginManager.getCurrentUser().userName;
					lt.need_bind = "1";
					lt.game_bind_suid = loginManager.getCurrentUser().suid;
				}
			} else {
				lt.action = 1;
				str = LocalizedText.translate("登入中...");
			}

			// The loading text is shown before login starts, so it is visible while the request
			// runs.
			if (str != null)
				loginManager.showLoading(str);
			if (lt != null)
				loginManager.login(lt);
		}
	}

	@Override
	public ArrayList onGetUserList(LoginView v) {
		return loginManager.getUserList();
	}

	@Override
	public void onDeleteUser(LoginView v, UserRecord ur) {
		// Turning auto login off keeps deleting a user from also starting a login.
		loginManager.autoLoginEnabled = false;
		if (ur != null) {
			LoginManager.userStore.remove(ur);
			UserRecord lastUser = LoginManager.userStore
					.get(UserRecordStore.LAST_USER);
			if (lastUser != null) {
				// The ids are compared as strings without regard to case. When the deleted record
				// is the stored last user, LAST_USER is cleared.
				String oldUserId = "" + ur.id;
				String newUserId = lastUser.id;
				if (oldUserId.equalsIgnoreCase(newUserId)) {
					LoginManager.userStore.put(null,
							UserRecordStore.LAST_USER);
				}
			}
		}
	}

	public void onClickUser(LoginView v, UserRecord ur) {
	}

	@Override
	public void onClickReg(LoginView v) {
		// Register-bind goes to the bind login page and login-bind goes to the bind page, so the
		// button switches between the two bind panels.
		if (v.getPanel() == LoginView.PANEL_REGISTER_BIND) {
			loginManager.showBindLoginPage();
		} else if (v.getPanel() == LoginView.PANEL_LOGIN_BIND) {
			loginManager.showBindPage();
		} else {
			loginManager.showRegisterPage();
		}

	}

	@Override
	public void onClickTitleLogin() {
		// onClickTitleReg resets this count, so the hidden action needs five title clicks in a row
		// after that, such as 5 or 10.
		clickTitleCnt++;
		if (clickTitleCnt % 5 == 0) {
			loginManager.onTitleClickedRepeatedly();
		}
	}

	@Override
	public void onLongClickTitleReg() {
		loginManager.onTitleRegLongClick();
	}

	@Override
	public void onClickTitleReg() {
		clickTitleCnt = 0;
	}

	@Override
	public void onClickGSubmit(LoginView v, int action) {
		EventTracker.track(LoginManager.context,
				"login_100", "login_G_btn_clicked", "");
		WelvarenParameters p = new WelvarenParameters();
		LoginManager.baseParams.appendTo(p);
		p.add("bind_tmp_user", "no");

		String url = ApiConfig.apiBaseUrl
				+ "user/google/login?" + com.welvaren.sdk.NetworkUtil.encodeParams(p);

		// When the listener is not kept, it is cleared before the agreement check, so it is
		// cleared even for a rejected click.
		if (!loginManager.shouldKeepListener()) {
			loginManager.dialogListener = null;
		}

		if (!v.isAgreementChecked()) {
			MessageToaster
					.show(LoginManager.context,
							LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// Only the login type and the account sign-in call drive this branch.
			LoginManager.googleLoginType = 15/* 点google登陆 */;
			WelvarenSDK.getInstance().googleSignInAccount((Activity) LoginManager.context);
		}
	}

	@Override
	public void onClickVKSubmit(LoginView v, int action) {
		WelvarenParameters p = new WelvarenParameters();
		LoginManager.baseParams.appendTo(p);
		p.add("bind_tmp_user", "no");
		String url = ApiConfig.apiBaseUrl
				+ "user/vk/login?" + com.welvaren.sdk.NetworkUtil.encodeParams(p);

		if (!loginManager.shouldKeepListener()) {
			loginManager.dialogListener = null;
		}

		if (!v.isAgreementChecked()) {
			MessageToaster
					.show(LoginManager.context,
							LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// VK sign-in runs with type 14, after signing out of any earlier VK session.
			VkLoginHelper.loginType = 14/* 点VK登陆 */;
			VKSdk.logout();
			VkLoginHelper.getInstance().login((Activity) LoginManager.context);
		}
	}

	@Override
	public void onClickFBSubmit(LoginView v, int action) {
		loginManager.dofacebooklogin(v);
	}

	@Override
	public void onClickTemp(LoginView v) {

		if (!v.isAgreementChecked()) {
			MessageToaster
					.show(LoginManager.context,
							LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// 走游客登录
			loginManager.loginAsGuest();
		}
	}

	@Override
	public void onLongClickTitle() {
		ToolPanel.getInstance().show(LoginManager.context);
	}

	@Override
	public void onLongClickSubmit() {
	}

	/**
	 * Counts long presses. onLongClickIconUser clears temporary users only when the count is
	 * exactly 2, and onLongClickIconPsw resets it.
	 */
	public void onLongClickTemp() {
		longClickTempCnt++;

	}

	@Override
	public void onLongClickIconUser() {
		if (longClickTempCnt == 2) {
			TempUserManager tempUserManager = new TempUserManager(
					LoginManager.context, null);
			tempUserManager.clear();
			MessageToaster.show(LoginManager.context, "ok");
		}
		if (clickTitleCnt == 3) {
		}
	}

	@Override
	public void onLongClickIconPsw() {
		clickTitleCnt = 0;
		longClickTempCnt = 0;
	}

	
	/**
	 * Hidden-action counters. Both start at zero and are reset together by onLongClickIconPsw.
	 */
	int longClickTempCnt;
	int clickTitleCnt;
	final LoginManager loginManager;
}
