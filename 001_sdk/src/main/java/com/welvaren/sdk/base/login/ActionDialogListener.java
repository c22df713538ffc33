package com.welvaren.sdk.base.login;

/**
 * Handler of the bind options dialog: the id of the chosen option.
 */
interface ActionDialogListener {
	void doSubmit(int id);
}
