/*
 * Holds one account and converts it to and from JSON, with id under "uid" and userName under
 * "name"; fields start as empty strings, and fromJson's opt reads leave a missing key empty or
 * false.
 */
package com.welvaren.sdk.base.model;

import com.welvaren.sdk.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account as the server gives it: a guest (temp) account still needs binding.
 */
public class UserRecord {
	public String id = "";
	public String userName = "";
	public String token = "";
	public String suid = "";
	public boolean temp;

	public boolean isLoggedIn() {
		// Logged in means a non-empty token.
		return !StringUtils.isEmpty(token);
	}

	public boolean needsBind() {
		return temp;
	}

	public static UserRecord fromJson(JSONObject json) {
		UserRecord ur = new UserRecord();
		ur.id = json.optString("uid");
		ur.userName = json.optString("name");
		ur.token = json.optString("token");
		ur.suid = json.optString("suid");
		ur.temp = json.optBoolean("temp");
		return ur;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", id).put("name", userName).put("token", token).put("suid", suid).put("temp", temp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
