/*
 * Checks that MainActivity passes game progress logs to the SDK and that its exit paths release
 * the SDK and kill the process. It also checks that restarting sets an alarm for MainActivity
 * before exiting. Each test installs a recording SDK through FakeFN.answer, and fn.apis and
 * fn.funcs decide which requests are sent.
 */
package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanvelor.fnsdk.core.FakeFN;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.Arrays;

/** Game progress logs, exit and restart. */
public class LogsExitTest extends HostTestBase {

	@Test
	public void progressLogsReachTheSDK() {
		FakeFN.answer(0, "", null);
		activity.LogLoginFinish("u1");
		activity.LogSelectServer("cur", "2", "S2");
		activity.LogCreateRole("r1", "Hero", "s1", "f1");
		activity.LogEnterGame("r1", "Hero", "30", "f1", "s1");
		activity.LogRoleLevel("r1", "31");
		activity.LogGameEvent("boss", "killed");
		activity.SetGameUserInfo("3");
		activity.PerformFeature();
		activity.LogFinishMainTask("t9");
		// With no fn.apis set, SetGameUserInfo, PerformFeature and LogFinishMainTask send nothing;
		// the log methods arrive with their arguments in the order given.
		assertEquals(Arrays.asList("logLoginFinish(u1)", "logSelectServer(cur,2,S2)", "logCreateRole(r1,Hero,s1,f1)",
				"logEnterGame(r1,Hero,30,f1,s1)", "logRoleLevel(r1,31)", "logGameEvent"), FakeFN.names());
		assertEquals("killed", FakeFN.request("logGameEvent").get("event_value"));

		System.setProperty("fn.apis", "setGameUserInfo,yyb_api_performFeature");
		activity.SetGameUserInfo("3");
		activity.PerformFeature();
		// fn.apis lists only setGameUserInfo and yyb_api_performFeature here, so the task log is
		// still held back.
		activity.LogFinishMainTask("t9");
		assertEquals("3", FakeFN.request("setGameUserInfo").get("vip"));
		assertFalse(FakeFN.names().contains("logFinishMainTask"));
		System.setProperty("fn.apis", "logFinishMainTask");
		activity.LogFinishMainTask("t9");
		assertEquals("t9", FakeFN.request("logFinishMainTask").get("taskId"));
		// The earlier performFeature request stays in names, since answer was not called again to
		// clear the records.
		assertTrue(FakeFN.names().contains("yyb_api_performFeature"));
	}

	@Test
	public void ownExitDialogReleasesAndKillsOnlyOnConfirm() {
		FakeFN.answer(0, "", null);
		activity.ShowExitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog text is compared in its escaped form.
		assertEquals("\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417\uff1f", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// Cancelling only closes the dialog; no SDK call is made.
		assertTrue(FakeFN.names().isEmpty());

		activity.ShowExitDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming destroys and then releases the SDK, in that order, and then kills the
		// process.
		assertEquals(Arrays.asList("onDestroy()", "release()"), FakeFN.names());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void platformExitDialogIsUsedWhenSupported() {
		// Clears kills recorded by earlier tests, so the check below reflects this test only.
		ShadowProcess.clearKilledProcesses();
		System.setProperty("fn.funcs", "showPlatformExitDialog");
		FakeFN.answer(0, "", null);
		activity.ShowExitDialog();
		// FakeFN calls onExit right after showing the platform dialog, so the release and the kill
		// follow within the same call.
		assertEquals(Arrays.asList("showPlatformExitDialog()", "onDestroy()", "release()"), FakeFN.names());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void restartReleasesThenSetsTheRestartAlarmBeforeExiting() {
		FakeFN.answer(0, "", null);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		final int[] exitStatus = { -1 };
		// Allows every permission but turns System.exit into a SecurityException that stores the
		// status, so the exit does not end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			long before = System.currentTimeMillis();
			activity.RestartApp();
			assertEquals(0, exitStatus[0]);
			assertEquals(Arrays.asList("onDestroy()", "release()"), FakeFN.names());
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
			assertEquals(AlarmManager.RTC, alarm.getType());
			// The trigger must fall about one second after the call, between the times read just
			// before and just after it.
			assertTrue(alarm.getTriggerAtMs() >= before + 1000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 1000);
			assertEquals(MainActivity.class.getName(),
					shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

			before = System.currentTimeMillis();
			// The delay is given in milliseconds, as text.
			activity.RestartAppByTime("3000");
			alarm = alarms.peekNextScheduledAlarm();
			assertTrue(alarm.getTriggerAtMs() >= before + 3000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 3000);
		} finally {
			// Restored in finally, so later tests run without this manager.
			System.setSecurityManager(null);
		}
	}
}
