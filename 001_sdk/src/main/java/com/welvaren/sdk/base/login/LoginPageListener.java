/*
 * Connects LoginView to its controller: each click or long click on the login screen maps to one
 * method, and the saved accounts are read through onGetUserList.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.model.UserRecord;

import java.util.ArrayList;

/**
 * Handlers of LoginView's controls.
 */
interface LoginPageListener {
	/**
	 * action is the panel id for submit, 3 for a saved account row, or 9, 10 or 12 for forget,
	 * resend and terms; psw is null when a saved account row is clicked.
	 */
	void onClickSubmit(LoginView v, int action, String name, String psw);

	void onEnterMailBox(LoginView v, String email, int display);

	ArrayList onGetUserList(LoginView v);

	void onClickUser(LoginView v, UserRecord ur);

	void onDeleteUser(LoginView v, UserRecord ur);

	void onClickReg(LoginView v);

	void onClickTitleLogin();

	void onLongClickTitle();

	void onClickTitleReg();

	void onLongClickTitleReg();

	void onClickGSubmit(LoginView v, int action);

	void onClickVKSubmit(LoginView v, int action);

	void onClickFBSubmit(LoginView v, int action);

	void onClickTemp(LoginView v);

	void onLongClickTemp();

	void onLongClickSubmit();

	void onLongClickIconUser();

	void onLongClickIconPsw();
}
