package com.welvaren.sdk.base.login;

/**
 * Handlers of the quick login panel.
 */
interface LoginSubmitListener {
	void onClickFBSubmit(LoginPanel v);

	void onClickGuestSubmit(LoginPanel v);

	void onClickSubmit(LoginPanel v);
}
