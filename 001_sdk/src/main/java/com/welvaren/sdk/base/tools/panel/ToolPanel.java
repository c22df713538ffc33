package com.welvaren.sdk.base.tools.panel;

import android.app.AlertDialog;
import android.content.Context;

import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.base.login.LoginManager;

/**
 * The SDK's tool panel: shows the server it talks to and the accounts saved on the device.
 */
public class ToolPanel {
	private static ToolPanel instance;

	public static ToolPanel getInstance() {
		if (instance == null) {
			instance = new ToolPanel();
		}
		return instance;
	}

	public void show(Context context) {
		new AlertDialog.Builder(context)
				.setTitle("Tools")
				.setMessage("server: " + ApiConfig.baseUrl + "\nsaved accounts: " + LoginManager.savedUsers.size())
				.setPositiveButton("OK", null)
				.show();
	}
}
