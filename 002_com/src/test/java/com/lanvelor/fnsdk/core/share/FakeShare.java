/*
 * Replaces FNShare.instance with a version that appends "init", "share" and "release" to calls in
 * order. It keeps the last share's targets and item, and reports each share as succeeded to its
 * listener before returning.
 */
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Test-side share engine: records what the project inits, shares and releases. */
public class FakeShare extends FNShare {
	public final List<String> calls = new ArrayList<String>();
	public FNShareItem item;
	public List<String> targets;

	public static FakeShare install() {
		FakeShare share = new FakeShare();
		FNShare.instance = share;
		return share;
	}

	@Override
	public void init(Activity activity) {
		calls.add("init");
	}

	@Override
	public void release(Activity activity) {
		calls.add("release");
	}

	@Override
	public void share(Activity activity, List<String> shareTargets, FNShareItem shared,
			FNShareDialogListener dialogListener, FNShareListener listener) {
		calls.add("share");
		targets = shareTargets;
		item = shared;
		listener.onSucceed(shared);
	}
}
