package com.welvaren.sdk;

import android.os.Bundle;

/**
 * The caller's listener for the SDK's dialogs: a finished login hands its values (uid,
 * username, token, login_type), a failure its code and message.
 */
public interface WelvarenDialogListener {
	void onComplete(Bundle values);

	void onError(int code, String message);

	void onCancel();
}
