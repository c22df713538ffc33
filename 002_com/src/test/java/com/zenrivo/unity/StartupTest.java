/*
 * Checks the start-up messages, the method table Unity queries, the mapping of lifecycle events to
 * OnActivity codes, and the settings that shape messages and logging. Messages sent during
 * activity setup are already in sent() when each test begins.
 */
package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Start-up, lifecycle and the bridge settings. */
public class StartupTest extends HostTestBase {

	@Test
	public void initAnswersUnityWithThePlatformFieldsAndTheMethodTable() {
		// Setup sends the init success with "fn" and "1", then OnActivity 1 and 2.
		assertEquals(Arrays.asList("OnSDKInitSucceed&^#1$!@fn$!@1", "OnActivity&^#1", "OnActivity&^#2"), sent());
		assertEquals("1", activity.IsFNSDKInitDone());
		assertEquals("1", activity.IsSurportFunc("Login"));
		assertEquals("0", activity.IsSurportFunc("NoSuchCall"));
		// Return types are 0 for Login, 1 for GetFNPid and -1 for an unknown name. The table
		// stores each entry as name#type@.
		assertEquals("0", activity.GetMethodRetType("Login"));
		assertEquals("1", activity.GetMethodRetType("GetFNPid"));
		assertEquals("-1", activity.GetMethodRetType("NoSuchCall"));
		String table = activity.GetMethodInfoStr();
		assertTrue(table.contains("Login#0@") && table.contains("GetFNPid#1@"));
		activity.InitMethodInfos();
		// Rebuilding the table gives the same string, so repeated initialisation does not
		// duplicate entries.
		assertEquals(table, activity.GetMethodInfoStr());
	}

	@Test
	public void lifecycleEventsReachUnityAsOnActivityCodes() {
		ShadowLog.clear();
		controller.newIntent(new Intent("game.scheme"));
		Intent pick = new Intent(Intent.ACTION_PICK);
		activity.startActivityForResult(pick, 1);
		shadowOf(activity).receiveResult(pick, 0, null);
		controller.pause().stop().restart().resume().pause().stop().destroy();
		// The codes trace as new intent 0, activity result 7, pause 4, stop 3, restart 5, start 1,
		// resume 2, pause 4, stop 3, destroy 6.
		assertEquals(Arrays.asList("OnActivity&^#0", "OnActivity&^#7", "OnActivity&^#4", "OnActivity&^#3",
				"OnActivity&^#5", "OnActivity&^#1", "OnActivity&^#2", "OnActivity&^#4", "OnActivity&^#3",
				"OnActivity&^#6"), sent());
	}

	@Test
	public void separatorsShapeEveryMessageAndLogTypeSwitchesTheLog() {
		// An empty or null argument leaves just the name, with no separator.
		assertEquals("OnLogout", activity.MergeArgs("OnLogout", ""));
		assertEquals("OnLogout", activity.MergeArgs("OnLogout", null));
		activity.SetFuncAndParamSeparator("|");
		activity.SetParamAndParamSeparator(";");
		activity.CallUnity("OnTest", "a;b");
		// The new function separator joins name and argument, and the argument string is passed
		// through verbatim.
		assertEquals("OnTest|a;b", lastSent());
		assertEquals("|", activity.GetFuncAndParamSeparator());
		assertEquals(";", activity.GetParamAndParamSeparator());

		activity.Log("hidden");
		// Only log type "1" writes to the "Unity" tag. The starting setting and type "2" both
		// suppress output.
		activity.SetLogType("1");
		activity.Log("shown");
		activity.SetLogType("2");
		activity.Log("hidden again");
		StringBuilder logged = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			logged.append(item.msg).append(',');
		}
		assertTrue(logged.toString().contains("shown,"));
		assertTrue(!logged.toString().contains("hidden"));
	}
}
