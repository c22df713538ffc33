/*
 * Starts a fresh MainActivity before each test, with no fn.* properties and plain SDK instances.
 * It gives subclasses the sdkManager callback messages that Unity received, with the log prefix
 * removed.
 */
package com.zenrivo.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvelor.fnsdk.core.FakeFN;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Brings MainActivity up as the Unity player does and reads what it sends to Unity. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
	private static final String PREFIX = "sdkManager.OnSDKCallback: ";
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startHost() {
		for (String key : new String[] { "fn.pid", "fn.funcs", "fn.apis", "fn.share" }) {
			System.clearProperty(key);
		}
		FakeFN.reset();
		// Clearing the captured logs first keeps an earlier test's output out of this one.
		ShadowLog.clear();
		// setup() runs the activity through create, start and resume, as a launch would.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopHost() {
		// Puts plain SDK instances back so that a recording one does not carry into the next test.
		FakeFN.reset();
	}

	/** Every message Unity's sdkManager received, oldest first. */
	protected static List<String> sent() {
		List<String> messages = new ArrayList<String>();
		for (String message : UnityHost.unityMessages()) {
			if (message.startsWith(PREFIX)) {
				messages.add(message.substring(PREFIX.length()));
			}
		}
		return messages;
	}

	protected static String lastSent() {
		List<String> messages = sent();
		// Returns null when nothing was sent.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	protected static void idle() {
		// Runs the tasks already posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
