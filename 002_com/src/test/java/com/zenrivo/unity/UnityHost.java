package com.zenrivo.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Unity-host example: does the Unity player's part for MainActivity. It brings the activity up
 * through its lifecycle, calls each line of the calls file (-Dcalls=FILE; one call a line: the
 * method name, then its String arguments, all separated by "|") by name as Unity does, prints
 * what each returns and every message sent to Unity, then takes the activity down. The FN
 * stand-in's settings (-Dfn.pid=2001, -Dfn.funcs=logout, ...) pick the platform and region.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	private static int printed;

	/** Every message sent to Unity so far, as "object.method: message". */
	static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Lets a second of the game pass, then prints what reached Unity meanwhile. */
	private static void printMessages() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> messages = unityMessages();
		for (; printed < messages.size(); printed++) {
			System.out.println("  unity <- " + messages.get(printed));
		}
	}

	@Test
	public void run() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		System.out.println("MainActivity started (pid " + activity.GetRawFNPid() + ")");
		printMessages();
		BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("calls")));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|", -1);
			Object[] args = new Object[parts.length - 1];
			System.arraycopy(parts, 1, args, 0, args.length);
			System.out.println("> " + line);
			Method method = null;
			for (Method candidate : MainActivity.class.getMethods()) {
				if (candidate.getName().equals(parts[0]) && candidate.getParameterTypes().length == args.length) {
					method = candidate;
				}
			}
			if (method == null) {
				System.out.println("  no method " + parts[0] + " with " + args.length + " arguments");
				continue;
			}
			try {
				Object ret = method.invoke(activity, args);
				if (method.getReturnType() != void.class) {
					System.out.println("  returns " + ret);
				}
			} catch (java.lang.reflect.InvocationTargetException e) {
				System.out.println("  throws " + e.getCause());
			}
			printMessages();
		}
		reader.close();
		controller.pause().stop().destroy();
		printMessages();
	}
}
