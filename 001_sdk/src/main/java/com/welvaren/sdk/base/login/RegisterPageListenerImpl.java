/*
 * Handles the register-and-bind page. It checks the agreement box, username, password presence and
 * password format, in that order, and shows a message and moves focus for the first failure. A
 * valid form logs in with the register-bind action, but only for a logged-in user who still needs
 * binding. Back returns to the bind page.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.LocalizedText;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.base.util.MessageToaster;
import com.welvaren.sdk.base.util.StringUtils;

class RegisterPageListenerImpl implements RegisterPageListener {
	RegisterPageListenerImpl(LoginManager lm) {
		loginManager = lm;
	}
	
	@Override
	public void onClickSubmit(RegisterPanel v, int action, String userName, String psw) {
		LoginManager.LoginTag lt = null;
	    String str = null;
	
		//服务条款
		if(action == 12){
			//用户协议
			String url = ApiConfig.gameBaseUrl + "user/aggreement";
			WebDialog dialog = new WebDialog(LoginManager.context,url,null,null);
			dialog.show("PROTOCOL", LocalizedText.translate("4399服務規章"));
			return;
		}
		
		if (!v.isAgreementChecked()) {
			str = LocalizedText.translate("請先閱讀會員規章和隱私協議，並將其選中");
			MessageToaster.show(LoginManager.context, str);
			return;
		}
		
		// 用户名处理
		else if (StringUtils.isEmpty(userName)) {
			str = LocalizedText.translate("請輸入用戶名或郵箱");
			MessageToaster.show(LoginManager.context, str);
			v.userInput.editText.requestFocus();
			
		} else if (StringUtils.isEmpty(psw)) {
			str = LocalizedText.translate("請輸入密碼");
			MessageToaster.show(LoginManager.context, str);
			v.pswInput.editText.requestFocus();
			
		} else if (!loginManager.checkLoginPsw(psw)) {
			str = LocalizedText.translate("請輸入6-32位密碼");
			MessageToaster.show(LoginManager.context, str);
			v.pswInput.editText.requestFocus();
			
		} else {
			loginManager.hideKeyBoard(v.pswInput.editText);
			lt = loginManager.new LoginTag();
			lt.name = userName;
			lt.psw = psw;
			// The action is always register-bind, whatever the action argument holds.
			lt.action = LoginView.PANEL_REGISTER_BIND;
			str = LocalizedText.translate("註冊並綁定中...");
			
			// When the user is not logged in or needs no binding, str and lt are set to null, so
			// neither loading nor login runs.
			if (!loginManager.getCurrentUser().isLoggedIn()) {
				MessageToaster.show(LoginManager.context, LocalizedText.translate("請先登錄"));
				
				str = null;
				lt = null;
			} else if (!loginManager.getCurrentUser().needsBind()) {
				MessageToaster.show(LoginManager.context, LocalizedText.translate("該賬號無需綁定"));
				
				str = null;
				lt = null;
			} else {
				// The bind fields come from the current user, so the new account is tied to that
				// user's name and suid.
				lt.game_user = loginManager.getCurrentUser().userName;
				lt.need_bind = "1";
				lt.game_bind_suid = loginManager.getCurrentUser().suid;
			}
			
			if (str != null)
				loginManager.showLoading(str);
			
			if (lt != null)
				loginManager.login(lt);
		}
	}
	
	@Override
	public void onBackClick() {
		loginManager.showBindPage();
	}

	final LoginManager loginManager;
}
