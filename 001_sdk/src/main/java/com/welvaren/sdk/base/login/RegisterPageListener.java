package com.welvaren.sdk.base.login;

/**
 * Handlers of the register-and-bind panel.
 */
interface RegisterPageListener {
	void onClickSubmit(RegisterPanel v, int action, String userName, String psw);

	void onBackClick();
}
