/*
 * Sends the stored guest id to user/temp/login through LoginManager.post. On success it saves the
 * uid the server returns as the guest id, then notifies the listener, so a failure leaves the
 * stored id as it was.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.xutils.d.g;

import org.json.JSONObject;

/**
 * Guest login. The device keeps its guest account's id, so the next guest login returns to the
 * same account; clear() forgets it.
 */
public class TempUserManager {
	public interface OnTempUserLoginListener {
		void onLoginFail(String result, int error_code);

		void onLoginSuccess(JSONObject info);
	}

	private static final String TEMP_ID = "temp_id";
	private final SharedPreferences prefs;
	private final OnTempUserLoginListener listener;

	public TempUserManager(Context context, OnTempUserLoginListener listener) {
		prefs = context.getSharedPreferences("welvaren_temp_user", Context.MODE_PRIVATE);
		this.listener = listener;
	}

	public void login() {
		g params = new g();
		// When no id is stored, the default given to getString is sent.
		params.b("temp_id", prefs.getString(TEMP_ID, ""));
		LoginManager.post("user/temp/login", params, new LoginManager.Answer() {
			@Override
			void ok(JSONObject data) {
				// Saved before the listener runs; apply writes it in the background.
				prefs.edit().putString(TEMP_ID, data.optString("uid")).apply();
				listener.onLoginSuccess(data);
			}

			@Override
			void failed(int code, String msg) {
				// The arguments are passed as message then code, the reverse of their order in
				// Answer.failed.
				listener.onLoginFail(msg, code);
			}
		});
	}

	public void clear() {
		// Clears the whole preference file, which in this class holds only the guest id.
		prefs.edit().clear().apply();
	}
}
