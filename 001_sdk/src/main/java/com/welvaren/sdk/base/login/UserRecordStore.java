/*
 * Keeps the device's saved accounts as one JSON array string in the private "welvaren_users"
 * preferences file, and single records as JSON objects under their own keys such as LAST_USER.
 * list() rebuilds records from the array, add() and remove() read it, change it and write the
 * whole array back through save(), and findUser() searches a list already read.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.sdk.base.model.UserRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The accounts saved on the device, and single records kept under a key such as LAST_USER.
 */
public class UserRecordStore {
	public static final String LAST_USER = "last_user";
	private static final String USERS = "users";
	private final SharedPreferences prefs;

	public UserRecordStore(Context context) {
		prefs = context.getSharedPreferences("welvaren_users", Context.MODE_PRIVATE);
	}

	/**
	 * Compares userName with equals and returns the first match or null, so a null name never
	 * matches.
	 */
	public static UserRecord findUser(ArrayList<UserRecord> users, String name) {
		for (UserRecord ur : users) {
			if (ur.userName.equals(name)) {
				return ur;
			}
		}
		return null;
	}

	public ArrayList<UserRecord> list() {
		ArrayList<UserRecord> users = new ArrayList<UserRecord>();
		try {
			// A missing entry reads as "[]" and gives an empty list; on malformed JSON the records
			// parsed before the error are still returned.
			JSONArray array = new JSONArray(prefs.getString(USERS, "[]"));
			for (int i = 0; i < array.length(); i++) {
				users.add(UserRecord.fromJson(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return users;
	}

	/** Saves the account, replacing the saved record with the same id. */
	public void add(UserRecord ur) {
		// Removing by id first makes a re-added account replace its old entry, and inserting at
		// index 0 keeps the newest first: saved [A(id 1), B(id 2)] plus B' with id 2 becomes [B',
		// A].
		remove(ur);
		ArrayList<UserRecord> users = list();
		users.add(0, ur);
		save(users);
	}

	public void remove(UserRecord ur) {
		ArrayList<UserRecord> users = list();
		// Walking backwards keeps the indices still to visit unchanged as entries go; every entry
		// with the id is removed.
		for (int i = users.size() - 1; i >= 0; i--) {
			if (users.get(i).id.equals(ur.id)) {
				users.remove(i);
			}
		}
		save(users);
	}

	private void save(ArrayList<UserRecord> users) {
		JSONArray array = new JSONArray();
		for (UserRecord ur : users) {
			array.put(ur.toJson());
		}
		// apply() updates the in-memory preferences at once, so a list() right after sees the new
		// array.
		prefs.edit().putString(USERS, array.toString()).apply();
	}

	public UserRecord get(String key) {
		String json = prefs.getString(key, null);
		try {
			// Null both for an absent key and for text that does not parse.
			return json == null ? null : UserRecord.fromJson(new JSONObject(json));
		} catch (JSONException e) {
			return null;
		}
	}

	/** Keeps the record under the key; null clears it. */
	public void put(UserRecord ur, String key) {
		if (ur == null) {
			prefs.edit().remove(key).apply();
		} else {
			prefs.edit().putString(key, ur.toJson().toString()).apply();
		}
	}
}
