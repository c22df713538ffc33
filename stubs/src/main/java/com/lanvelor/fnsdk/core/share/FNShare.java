/*
 * Stand-in for the FN platform SDK's share engine (stubs/, see README). The share targets it
 * reports are a setting: the comma-separated system property "fn.share", empty by default.
 * Each request goes to the log (FNInfo.received); sharing itself is not available here and fails
 * at once.
 */
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;

import com.lanvelor.fnsdk.core.FNInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FNShare {
	static FNShare instance = new FNShare();

	public static FNShare getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		FNInfo.received("shareInit");
	}

	public void release(Activity activity) {
		FNInfo.received("shareRelease");
	}

	public List<String> getSurportList() {
		List<String> list = new ArrayList<String>();
		for (String target : Arrays.asList(System.getProperty("fn.share", "").split(","))) {
			if (target.length() > 0) {
				list.add(target);
			}
		}
		return list;
	}

	public void share(Activity activity, List<String> targets, FNShareItem item,
			FNShareDialogListener dialogListener, FNShareListener listener) {
		FNInfo.received("share", targets, item.type, item.title, item.description, item.url, item.iconUrl,
				item.imagePath, item.text);
		listener.onFail(item, "share is not available here");
	}
}
